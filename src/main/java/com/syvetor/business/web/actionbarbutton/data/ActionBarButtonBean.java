package com.syvetor.business.web.actionbarbutton.data;

/**
 * One action-bar button a web page asks for: an icon (type 0), a text (type 1) or both, with an
 * optional red dot and the script a click runs.
 */
public class ActionBarButtonBean {

    private int type;
    private String src;
    private String text;
    private boolean redPoint;
    private String javascript;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    public void clearRedPoint() {
        redPoint = false;
    }

    public String getJavascript() {
        return javascript;
    }
}
