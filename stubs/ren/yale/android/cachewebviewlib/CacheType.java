// Stand-in for CacheWebView (ren.yale.android.cachewebviewlib, not served by a registry): the cache modes.
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    NORMAL, FORCE
}
