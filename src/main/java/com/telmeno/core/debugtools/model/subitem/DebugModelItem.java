/*
 * Base class for the rows of a debug module. Each subclass builds its view in createView and,
 * while doing so, registers an update listener that rereads its value into that view. The static
 * helpers row and text build the shared layout: the title, with an optional value below it,
 * stacked on the left and filling the spare width, and an optional control on the right.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 调试模块里的一个条目
 */
public abstract class DebugModelItem {
    /**
     * 让条目重新读取并显示它的值
     */
    public interface UpdateListener {
        void update();
    }

    /**
     * A no-op default, so getUpdateListener().update() does nothing before createView has run,
     * rather than failing on null.
     */
    private UpdateListener updateListener = () -> { };

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    /**
     * Each createView call replaces the listener, so only the most recently built view gets
     * refreshed.
     */
    protected void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public abstract View createView(Context context);

    /**
     * 一行：左边标题与值，右边可选的操作控件
     */
    protected static LinearLayout row(Context context, TextView title, TextView value, View action) {
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(title);
        if (value != null) {
            texts.addView(value);
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // 6 dp of vertical padding, for example 18 px at density 3.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        // Width 0 with weight 1 makes the text column take whatever width the action control
        // leaves.
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (action != null) {
            row.addView(action);
        }
        return row;
    }

    protected static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }
}
