/*
 * Fixes the setup order of a titled page: base setup, then the layout, then the title, then the
 * subclass's initView.
 */
package com.syvetor.business.activity;

import android.os.Bundle;

/**
 * 带标题栏的页面：子类给出布局、标题栏设置并初始化视图
 */
public abstract class BaseTitleBarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, so views can be looked up there.
        setContentView(layoutResID());
        TitleBarOptions options = titleBarOptions();
        // With null options or a null title, the activity's title is left unchanged.
        if (options != null && options.getTitle() != null) {
            setTitle(options.getTitle());
        }
        initView();
    }

    protected abstract int layoutResID();

    protected abstract void initView();

    protected abstract TitleBarOptions titleBarOptions();
}
