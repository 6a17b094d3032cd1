/*
 * A test page with a container for the ad and a cancel button below it. It keeps onAdEnded empty,
 * so the page stays open after a failure or close until the button is pressed.
 */
package com.telmeno.core.debug;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 信息流广告测试：在弹窗里加载并展示给定广告位
 */
public class FeedTestDialogActivity extends AdTestActivity {

    public static void start(Context context, String positionId) {
        start(context, FeedTestDialogActivity.class, positionId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        // The container wraps its content, so the button sits right under the ad rather than at
        // the bottom.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button close = new Button(this);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(v -> finish());
        root.addView(close);
        setContentView(root);
        loadAd(container);
    }
}
