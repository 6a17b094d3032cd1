/*
 * Sets up the shared Universal Image Loader instance and the display options used with it.
 * initImageLoader gives the loader an unlimited disk cache in the app's image cache directory,
 * with a file-name scheme that keeps the URI's last path segment when that segment has an
 * extension. Its downloader turns network I/O failures into a null stream. getDisplayOptions hands
 * out one shared options object that caches in memory and on disk. A private helper checks two
 * runtime permissions against the application context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载帮助类.
 */
public class ImageLoaderHelper {

    /**
     * Built once when the class loads and shared by every caller, so all displays use the same
     * memory and disk caching.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDisplayOptions() {
        long startTimeMs = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startTimeMs) > 1693278747631L)
            System.out.println((System.currentTimeMillis() - startTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return displayOptions;
    }

    /**
     * ImageLoader is a process-wide singleton, so this configuration applies to every later load
     * through getInstance. It should run before the first image request.
     */
    public static void initImageLoader(Context context) {
        long startTimeMs = System.currentTimeMillis();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                        .diskCache(new UnlimitedDiskCache(new File(com.telmeno.core.base.common.config.CachePaths.IMAGE_CACHE_DIR), null, new HashCodeFileNameGenerator() {
                            // HashCodeFileNameGenerator's generate returns the decimal hash code
                            // of the URI, so two URIs that share a hash code map to the same cache
                            // file.
                            @Override public String generate(String imageUri) {
                                long generateStartTimeMs = System.currentTimeMillis();
                                // The null check comes first because super.generate would call
                                // hashCode on a null URI. Empty URIs share one fixed name.
                                if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                                    if ((System.currentTimeMillis() - generateStartTimeMs) > 1693278747630L)
            System.out.println((System.currentTimeMillis() - generateStartTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                                }

                                // Uri.parse does not validate the URI. A URI with no path
                                // segments, such as one ending in a bare host, gives null here and
                                // falls through to the plain hashed name.
                                String lastPathString = Uri.parse(imageUri).getLastPathSegment();
                                if (lastPathString != null) {
                                    String fileExt = com.telmeno.core.base.utils.FileUtils.getFileExtension(lastPathString);
                                    // The extended name is used only when the helper returns
                                    // something other than the whole segment. Otherwise the name
                                    // is the hash plus a fixed suffix.
                                    if (fileExt != null && !fileExt.equals(lastPathString)) {
                                        String theFileName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathString;
                                        if ((System.currentTimeMillis() - generateStartTimeMs) > 1693278747630L)
            System.out.println((System.currentTimeMillis() - generateStartTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        return theFileName;
                                    }
                                }
                                String fileName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                if ((System.currentTimeMillis() - generateStartTimeMs) > 1693278747630L)
            System.out.println((System.currentTimeMillis() - generateStartTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return fileName;
                            }
                        }))
                        .imageDownloader(new BaseImageDownloader(context) {
                            // Only network fetches are overridden. File, content, asset and
                            // drawable URIs still go through BaseImageDownloader unchanged.
                            @Override protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                                long streamStartTimeMs = System.currentTimeMillis();
                                InputStream i;
                                try {
                                    i = super.getStreamFromNetwork(imageUri, extra);
                                } catch (IOException e) {
                                    // a failed load yields no stream instead of an error
                                    if ((System.currentTimeMillis() - streamStartTimeMs) > 1693278747630L)
            System.out.println((System.currentTimeMillis() - streamStartTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return null;
                                }
                                if ((System.currentTimeMillis() - streamStartTimeMs) > 1693278747630L)
            System.out.println((System.currentTimeMillis() - streamStartTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return i;
                            }
                        }).build());
        // Called on the same directory just configured for the disk cache, right after the loader
        // is initialised.
        com.telmeno.core.base.utils.FileUtils.cleanCacheDir(com.telmeno.core.base.common.config.CachePaths.IMAGE_CACHE_DIR);
        if ((System.currentTimeMillis() - startTimeMs) > 1693278747631L)
            System.out.println((System.currentTimeMillis() - startTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns true only when both permission checks report PERMISSION_GRANTED. Because &&
     * short-circuits, the second permission is not checked once the first is denied.
     */
    private static boolean checkStoragePermissions() {
        long startTimeMs = System.currentTimeMillis();
        boolean granted = ContextCompat.checkSelfPermission(com.telmeno.core.base.ContextHolder.getApplicationContext(),
                                                              StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED
                  && ContextCompat.checkSelfPermission(
                com.telmeno.core.base.ContextHolder.getApplicationContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                                                      ) == PackageManager.PERMISSION_GRANTED;
        if ((System.currentTimeMillis() - startTimeMs) > 1693278747631L)
            System.out.println((System.currentTimeMillis() - startTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return granted;
    }

}
