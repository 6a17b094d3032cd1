/*
 * Builds the action-bar buttons of a web page from an ActionBarButtonList and turns taps on them
 * into JavaScript run in the bound BaseWebView. bind() must come first: it stores the list, the
 * container and the web view that onButtonClick later reads. In plain mode each button gets its
 * own inflated view, tagged with its list position. In "more" mode one overflow view opens an
 * ActionBarButtonWindow, which is given this controller as its callback. release() drops the view
 * references and the window.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActionBarButtonController implements ActionBarButtonCallback{

    public Context context;
    private BaseWebView webView;
    private LinearLayout container;
    /**
     * Created lazily on the first "more"-mode bind and reused by later binds until release()
     * disposes of it.
     */
    private ActionBarButtonWindow moreWindow;
    /**
     * Read at click time by the listeners and onButtonClick, so positions must still match the
     * views built by the last bind().
     */
    public ActionBarButtonList buttonList;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void bind(ActionBarButtonList buttonList,LinearLayout container,BaseWebView webView) {
        this.buttonList = buttonList;
        this.webView = webView;
        this.container = container;
        // Clearing first lets a second bind() replace the buttons instead of appending a second
        // set.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);

        if(!buttonList.isMoreType()) {
            int index = 0;
            for(ActionBarButtonBean button : buttonList.getButtons()) {
                RelativeLayout buttonLayout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button, null);
                container.addView(buttonLayout);
                // Type 0 shows only an icon from getSrc(), type 1 shows getSrc() as text, and any
                // other value shows the icon plus getText() in text2.
                if(button.getType() == 0) {
                    Glide.with(buttonLayout.getContext())
                            .load(button.getSrc())
                            .into((ImageView) buttonLayout.findViewById(R.id.icon));
                    buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if(button.getType() == 1) {
                    ((TextView)buttonLayout.findViewById(R.id.text)).setText(button.getSrc());
                    buttonLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    Glide.with(buttonLayout.getContext())
                            .load(button.getSrc())
                            .into((ImageView) buttonLayout.findViewById(R.id.icon));
                    buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView)buttonLayout.findViewById(R.id.text2)).setText(button.getText());
                    buttonLayout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }

                // The red dot stays hidden unless the bean asks for it; a tap on the button clears
                // it.
                if(button.hasRedPoint()) {
                    buttonLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }

                // The tag carries the button's list position, for example 0, 1, 2 for three
                // buttons, so the shared listener logic can find the bean again.
                buttonLayout.setTag(index++);
                buttonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        onButtonClick(position);
                        // The bean comes from the current buttonList field rather than a captured
                        // reference, so it reflects whatever list the controller holds at click
                        // time.
                        ActionBarButtonBean button = ActionBarButtonController.this.buttonList.getButtons().get(position);
                        if(button.hasRedPoint()){
                            button.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            RelativeLayout moreLayout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more, null);
            container.addView(moreLayout);

            if(buttonList.hasRedpoint()) {
                moreLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            // setButtons runs on every bind so the reused window always shows the latest list.
            if(moreWindow == null) {
                moreWindow = new ActionBarButtonWindow(context);
            }
            moreWindow.setButtons(buttonList.getButtons(),ActionBarButtonController.this);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The x offset shifts the popup left by its own width, then back by 30% of the
                    // anchor; a 300px window on a 100px anchor gives -300 + 30 = -270.
                    moreWindow.showAsDropDown(moreLayout,-moreWindow.getWidth() + (int) (0.3f*moreLayout.getWidth()),0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void onButtonClick(int position) {
        // Returns early if release() has already cleared the web view, or if the bean at that
        // position is null.
        if(webView == null || buttonList.getButtons().get(position)==null) return;

        ActionBarButtonBean button = buttonList.getButtons().get(position);
        // The script is the decoded prefix joined to the button's own JavaScript, evaluated in the
        // bound page.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + button.getJavascript();
        WebViewHelper.evaluateScript(webView,url);
        // In "more" mode the container's only child is the overflow view, so its red dot is hidden
        // once the list reports no red points left.
        if(buttonList.isMoreType() && !buttonList.hasRedpoint()) {
            container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * After this, onButtonClick returns early because webView is null, and a later "more"-mode
     * bind builds a fresh window.
     */
    public void release() {
        webView = null;
        container = null;
        if(moreWindow!=null) {
            moreWindow.release();
            moreWindow = null;
        }
    }
}
