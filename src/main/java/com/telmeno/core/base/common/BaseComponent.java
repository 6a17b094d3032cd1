package com.telmeno.core.base.common;

/**
 * A screen component of the core, whose class unnamed.PendingTaskHolder keeps to open later.
 */
public interface BaseComponent {
}
