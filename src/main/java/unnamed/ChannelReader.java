/*
 * Resolves a numeric channel ID for the app and caches it in a static field. getChannel first asks
 * ChannelHelper. Only if that yields nothing does it scan the installed APK's zip entries for a
 * name starting with a decoded prefix, split that name with a decoded separator and keep the
 * second piece. A result that is not an integer becomes an empty string. Each method times itself
 * and prints the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelHelper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 读取渠道类
 *
 */
public class ChannelReader {
    /**
     * Cached result, reused only while non-empty, so an empty result makes the next call query
     * ChannelHelper again.
     */
    public static String channelId;
    private static final  String entryMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the matching APK entry, or empty once a scan found none; null means no scan has run
     * yet.
     */
    private static String apkChannelEntry;

    /*
     * 获取渠道ID
     */
    public static String getChannel(Context context) {
        long start = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(channelId)) {
                return channelId;
            }
            channelId = ChannelHelper.getChannel(context);
            if (TextUtils.isEmpty(channelId)) {
                if (apkChannelEntry == null) {
                    readChannelFromApk(context);
                }
                // Index 1 is the piece after the first separator; an entry name without the
                // separator gives fewer than two pieces, so the ID stays empty.
                String[] ss = apkChannelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channelId = "";
                if (ss.length >= 2) {
                    channelId = ss[1];
                }
                // Only values Integer.parseInt accepts are kept, e.g. "1024" stays while "abc" or
                // "99999999999" becomes empty.
                try {
                    Integer.parseInt(channelId);
                } catch (Exception e) {
                    channelId = "";
                }
            }
            return channelId;
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747282L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    private static synchronized void readChannelFromApk(Context context) {
        long start = System.currentTimeMillis();
        try {

            String sourceDir = context.getApplicationInfo().sourceDir;
            String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            ZipFile zipfile = null;
            try {
                zipfile = new ZipFile(sourceDir);
                Enumeration<?> entries = zipfile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = ((ZipEntry)entries.nextElement());
                    String entryName = entry.getName();
                    // Every entry is checked, so when several names match, the last one in zip
                    // order is kept.
                    if (entryName.startsWith(prefix)) {
                        apkChannelEntry = entryName;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (apkChannelEntry == null) {
                    apkChannelEntry = "";
                }
            }
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747282L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }
}
