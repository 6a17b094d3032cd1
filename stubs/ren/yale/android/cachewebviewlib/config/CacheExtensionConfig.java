// Stand-in for CacheWebView (ren.yale.android.cachewebviewlib, not served by a registry): the file
// extensions to cache, kept as given.
package ren.yale.android.cachewebviewlib.config;

import java.util.HashSet;
import java.util.Set;

public class CacheExtensionConfig {

    private final Set<String> extensions = new HashSet<>();

    public CacheExtensionConfig addExtension(String extension) {
        extensions.add(extension);
        return this;
    }
}
