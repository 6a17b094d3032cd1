/*
 * Builds one scrolling page from a DebugToolsPanel, with a bold title for each model followed by
 * the views its items create. The panel comes from the previous instance after a configuration
 * change, or else by claiming the id carried in the launching intent.
 * onRetainNonConfigurationInstance passes it on, so a rebuilt activity never needs that id again.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

/**
 * 展示一页调试面板：模块标题（有点击动作的模块点击后打开下一页），其下是各条目
 */
public class DebugToolsActivity extends Activity {
    private DebugToolsPanel panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object retained = getLastNonConfigurationInstance();
        // take removes the panel from the map, so looking up the same id a second time gives null;
        // the retained panel covers the recreated activity.
        panel = retained instanceof DebugToolsPanel ? (DebugToolsPanel) retained
                : DebugToolsPanel.take(getIntent().getIntExtra(DebugToolsPanel.EXTRA_PANEL_ID, -1));
        // An unknown or already-claimed id, including the default -1, leaves nothing to show, so
        // the activity closes at once.
        if (panel == null) {
            finish();
            return;
        }
        // 12 dp in pixels, for example 24 at density 2; titles get this padding above them and
        // half of it below.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(padding, padding, padding, padding);
        for (DebugModel model : panel.getModels()) {
            TextView title = new TextView(this);
            title.setText(model.getTitle());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, padding, 0, padding / 2);
            if (model.getClickAction() != null) {
                // Only models with an action get a clickable title; the rest stay plain text.
                title.setOnClickListener(v -> model.getClickAction().run());
            }
            list.addView(title);
            for (DebugModelItem item : model.getItems()) {
                View view = item.createView(this);
                list.addView(view);
            }
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return panel;
    }

    public DebugToolsPanel getPanel() {
        return panel;
    }
}
