package com.telmeno.core.base.log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The core's log filter: tags put in its filter list are not logged.
 */
public class DefaultLogger {
    private static final DefaultLogger INSTANCE = new DefaultLogger();
    private final Set<String> filteredTags = Collections.synchronizedSet(new HashSet<>());

    public static DefaultLogger getInstance() {
        return INSTANCE;
    }

    public boolean isFiltered(String tag) {
        return tag != null && filteredTags.contains(tag);
    }
}
