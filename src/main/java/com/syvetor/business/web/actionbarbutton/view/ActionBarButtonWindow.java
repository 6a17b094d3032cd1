/*
 * A popup holding a vertical list with one inflated line per button. setButtons rebuilds the lines
 * and binds each line's click to its index. A click dismisses the popup, clears that button's red
 * dot and tells the callback. release dismisses the popup and drops the lines.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * The "more" drop-down of the action-bar buttons: one line a button; a click hands on its position.
 */
public class ActionBarButtonWindow extends PopupWindow {

    private final Context context;
    private final LinearLayout list;

    public ActionBarButtonWindow(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside touch lets a tap outside the popup, or Back, dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setButtons(List<ActionBarButtonBean> buttons, ActionBarButtonCallback callback) {
        // The list is rebuilt from scratch, so calling this again replaces the old lines instead
        // of appending to them.
        list.removeAllViews();
        for (int i = 0; i < buttons.size(); i++) {
            ActionBarButtonBean button = buttons.get(i);
            View item = LayoutInflater.from(context).inflate(R.layout.webview_action_bar_button, list, false);
            TextView text = item.findViewById(R.id.text);
            // For type 1 the line's text comes from src; for every other type it comes from text.
            text.setText(button.getType() == 1 ? button.getSrc() : button.getText());
            text.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the dot's space, so lines with and without a dot
            // lay out alike.
            item.findViewById(R.id.redpoint).setVisibility(button.hasRedPoint() ? View.VISIBLE : View.INVISIBLE);
            // The index is copied into a final local for the lambda: the third button reports 2.
            final int position = i;
            item.setOnClickListener(v -> {
                dismiss();
                // The dot is cleared on the bean as well as on the view, so
                // ActionBarButtonList.hasRedpoint and later rebuilds see it as gone.
                if (button.hasRedPoint()) {
                    button.clearRedPoint();
                    v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                }
                // callback must not be null; it is called on every click, after the popup is
                // dismissed.
                callback.onButtonClick(position);
            });
            list.addView(item);
        }
    }

    public void release() {
        dismiss();
        // The line views and their click lambdas, which hold the callback, are dropped.
        list.removeAllViews();
    }
}
