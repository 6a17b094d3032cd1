/*
 * Tracks which log tags are open. On first use, isLogClosed loads the list saved by the log switch
 * menu; after that, any tag not in the set counts as closed.
 */
package com.telmeno.core.base.log;

import com.telmeno.core.debug.LogSwitchMenu;

import java.util.HashSet;
import java.util.Set;

/**
 * 记录哪些日志类别开着：不在开启列表里的类别即关闭；未设置时用日志开关菜单保存的列表
 */
public class LogController {
    private static final LogController INSTANCE = new LogController();

    private volatile Set<String> openTags;

    public static LogController getInstance() {
        return INSTANCE;
    }

    public void setLogConfigs(LogConfigE[] configs) {
        Set<String> tags = new HashSet<>();
        for (LogConfigE config : configs) {
            tags.add(config.getValue());
        }
        // The new set replaces the old one in a single volatile write, so readers see either the
        // old set or the full new one, never a partly filled set.
        openTags = tags;
    }

    public boolean isLogClosed(String tag) {
        if (openTags == null) {
            setLogConfigs(LogSwitchMenu.getEnabledLogConfigs());
        }
        return !openTags.contains(tag);
    }
}
