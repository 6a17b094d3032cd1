/*
 * Writes crash-related log lines as text files under external storage, in one folder per day.
 * recordEvent filters by tag, level and a feature switch. recordDetail filters only by tag and the
 * switch. Both build a message and pass it to logEvent or logDetail, which differ only in the
 * file-name prefix. writeToFileAsync then, on a pool thread, builds the file name from prefix, tag
 * and time, prunes old entries under the root folder, makes today's folder and writes the text.
 * One shared instance comes from a lazily initialised holder class.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.TimeProvider;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.FeatureSwitch;

/**
 * 上报崩溃日志到外部存储
 */

public class CrashReportLogger {
    /**
     * optInt yields 0 when the level field is missing or not numeric, so such events always fall
     * below this threshold. For example, level 499 is dropped.
     */
    public static final int MIN_REPORT_LEVEL = 500; //日志等级阀值，记录日志等级大于等于500的日志
    /**
     * Filled once in the static block. Both record methods compare the tag section returned by
     * extractTag against it.
     */
    private static final Set<String> IGNORED_TAGS = new HashSet<>(); //定义不打印的日志Tag

    static {
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private CrashReportLogger() {
    }

    /**
     * 获取上报日志实例
     *
     * @return {@link CrashReportLogger}
     */
    public static CrashReportLogger getInstance() {
        // The holder class is initialised on the first call, and JVM class initialisation
        // guarantees a single instance across threads.
        return CrashReportLogger.SingletonHolder.INSTANCE;
    }


    /**
     * 记录事件日志
     *
     * @param tag     Log Tag
     * @param message Log Msg
     * @param json    Log info
     */
    public void recordEvent(String tag, String message, JSONObject json) {
        // extractTag returns null when the markers are absent, and that matches only if the set
        // holds null.
        if (IGNORED_TAGS.contains(extractTag(tag))) {
            return;
        }

        int level = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Both conditions must hold. The written text is built from tag, message and level.
        if (level >= MIN_REPORT_LEVEL && FeatureSwitch.isEnabled()) {
            logEvent(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message, level));
        }
    }

    /**
     * 记录日志详情
     *
     * @param tag       Log Tag
     * @param requestId 请求Id
     * @param json      Log info
     */
    public void recordDetail(String tag, String requestId, JSONObject json) {
        if (IGNORED_TAGS.contains(extractTag(tag))) {
            return;
        }

        // Detail records have no level check. Only the tag filter and the feature switch apply.
        if (FeatureSwitch.isEnabled()) {
            // json must be non-null here, as in recordEvent, or the call throws.
            logDetail(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, requestId, json.toString()));
        }
    }

    /**
     * 事件日志存储
     *
     * @param tag Tag
     * @param msg msg
     */
    public void logEvent(String tag, String msg) {

        // Calling logEvent or logDetail directly bypasses the tag and level filters.
        writeToFileAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg);
    }

    /**
     * 详情日志存储
     *
     * @param tag Tag
     * @param msg msg
     */
    public void logDetail(String tag, String msg) {
        writeToFileAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg);
    }


    private String extractTag(String tag) {
        // The tag section starts six characters after the opening marker. For example, a start at
        // 3 and a closing marker at 12 give characters 9 to 11. A closing marker earlier than
        // start+6 gives null.
        int startIndex = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // the markers are hidden strings (empty in this build): found at 0, they enclose no tag
        if (startIndex != -1 && tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) >= startIndex + 6) {
            return tag.substring(startIndex + 6, tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return null;
    }

    private String formatMessage(String prefix, String tag) {
        int startIndex = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String log = tag;
        // Same scheme with an offset of five. Without matching markers, the whole tag is kept as
        // the name part.
        if (startIndex != -1 && tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) >= startIndex + 5) {
            log = tag.substring(startIndex + 5, tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + log;
    }


    private void writeToFileAsync(String prefix, final String tag, final String msg) {
        // Each call creates its own cached pool, so disk work runs off the caller's thread.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        // Final copies are needed for capture by the anonymous Runnable.
        final String finalPrefix = prefix;
        final String finalMsg = msg;
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String formatMsg = formatMessage(finalPrefix, tag);
                // The folder date comes from TimeProvider, while the time-of-day in the file name
                // below uses the device clock.
                String currentDate = DateUtils.formatDateWithStyle(new Date(TimeProvider.getInstance().getCurrentTimeMillis()), DateStyle.YYYY_MM_DD);
                String folderDir = ensureLogDirectory(currentDate);
                // null means the root folder could not be listed, and nothing is written.
                if (folderDir == null) {
                    return;
                }
                formatMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), formatMsg, DateUtils.formatDateWithStyle(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));


                // The sanitized prefix-tag-time string becomes the file name inside today's
                // folder, and the message is the file content.
                FileUtils2.writeText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), folderDir, sanitize(formatMsg)), finalMsg, false);
            }
        });
    }

    private String sanitize(String message) {
        // replaceAll treats its first argument as a regular expression.
        return message.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * 获取日志存储的文件夹名称
     *
     * @param currentDate 当前的日期
     */
    private String ensureLogDirectory(final String currentDate) {

        String log_folder = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());

        File file = new File(log_folder);
        if (!file.exists()) {
            // The mkdirs result is ignored. If creation fails, listFiles returns null and the
            // method returns null.
            file.mkdirs();
        }
        // 获取目录下的所有文件
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        //根据修改时间（升序）
        Arrays.sort(files, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareFiles((File) o1, (File) o2);
            }

            public int compareFiles(File file1, File file2) {
                // Mapping the long difference to -1, 0 or 1 avoids the overflow a cast to int
                // could cause.
                long diff = file1.lastModified() - file2.lastModified();
                return diff > 0L ? 1 : (diff == 0L ? 0 : -1);
            }
        });
        int size = files.length;
        int number_of_files_to_be_kept = 3; //设置保留日志文件夹的数量
        if (size > number_of_files_to_be_kept) {
            // With 5 entries sorted oldest first, indices 0 and 1 are deleted and the 3 newest
            // stay. Plain files count too. Pruning runs before today's folder is made, so up to
            // four may exist afterwards.
            for (int i = 0; i < size - number_of_files_to_be_kept; i++) {
                FileUtils2.deleteRecursive(files[i].getAbsolutePath());
            }
        }

        File targetFolder = new File(log_folder + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDate);
        if (targetFolder.exists() || targetFolder.mkdirs()) {
            return targetFolder.getAbsolutePath();
        }
        return targetFolder.getAbsolutePath();
    }

    private static class SingletonHolder {
        /**
         * Built on the first getInstance call.
         */
        private static final CrashReportLogger INSTANCE = new CrashReportLogger();
    }
}
