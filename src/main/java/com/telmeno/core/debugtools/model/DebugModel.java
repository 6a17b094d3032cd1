/*
 * One module of a debug panel: a title, an ordered list of items, and an optional action that the
 * activity binds to the title. Neither factory uses its context argument. The two-argument form
 * leaves the action null, so the title is not clickable.
 */
package com.telmeno.core.debugtools.model;

import android.content.Context;

import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 调试面板里的一个模块：标题、条目，或点击后打开下一页的动作
 */
public class DebugModel {
    private final String title;
    private final Runnable clickAction;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(String title, Runnable clickAction) {
        this.title = title;
        this.clickAction = clickAction;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable clickAction) {
        return new DebugModel(title, clickAction);
    }

    public DebugModel appendItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Runnable getClickAction() {
        return clickAction;
    }

    public List<DebugModelItem> getItems() {
        // Read-only view of the items; appendItem is the only way to add one.
        return Collections.unmodifiableList(items);
    }
}
