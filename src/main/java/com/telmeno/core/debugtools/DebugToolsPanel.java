/*
 * Collects DebugModels in the order they are added and opens them in a DebugToolsActivity. show
 * parks the panel in a static map under a fresh id and puts only that id in the intent. The
 * activity claims the panel with take, which also removes it, so each show can be claimed once.
 */
package com.telmeno.core.debugtools;

import android.content.Context;
import android.content.Intent;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一页调试面板：按顺序展示各模块，show 时在 {@link DebugToolsActivity} 里打开
 */
public class DebugToolsPanel {
    static final String EXTRA_PANEL_ID = "debug_panel_id";
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final Map<Integer, DebugToolsPanel> SHOWING = new ConcurrentHashMap<>();

    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    DebugToolsPanel(Context context) {
        // Keeps the application context when there is one, so the panel does not hold on to the
        // calling activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public DebugToolsPanel addModel(DebugModel model) {
        models.add(model);
        return this;
    }

    public List<DebugModel> getModels() {
        return Collections.unmodifiableList(models);
    }

    public void show() {
        // Ids start at 1 and only grow, so they never collide with the activity's -1 default.
        int id = NEXT_ID.incrementAndGet();
        SHOWING.put(id, this);
        Intent intent = new Intent(context, DebugToolsActivity.class);
        intent.putExtra(EXTRA_PANEL_ID, id);
        // The start may come from the application context rather than an activity, which requires
        // a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static DebugToolsPanel take(int id) {
        return SHOWING.remove(id);
    }
}
