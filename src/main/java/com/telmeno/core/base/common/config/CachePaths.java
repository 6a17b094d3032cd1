/*
 * Gives the image cache folder, built once when the class loads from the external storage root
 * plus telmeno/image_cache.
 */
package com.telmeno.core.base.common.config;

import android.os.Environment;

/**
 * The core's cache folders.
 */
public class CachePaths {
    public static final String IMAGE_CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + "/telmeno/image_cache";
}
