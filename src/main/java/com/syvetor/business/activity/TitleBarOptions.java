/*
 * The setter returns the same object, so options can be built in one chained expression.
 */
package com.syvetor.business.activity;

/**
 * 标题栏设置；页面返回 null 时不显示标题栏
 */
public class TitleBarOptions {
    private String title;

    public String getTitle() {
        return title;
    }

    public TitleBarOptions setTitle(String title) {
        this.title = title;
        return this;
    }
}
