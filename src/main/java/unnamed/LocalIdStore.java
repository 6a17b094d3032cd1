/*
 * Returns an identifier kept in a text file on external storage, reading it once and caching it
 * for the rest of the process. The first call scans the file for lines that start with the key and
 * takes the field after the separator. If no value is found, it uses the Android ID and appends a
 * key-separator-value line. Later calls return the cached value whatever key they pass.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class LocalIdStore {

    /**
     * Marked volatile so the double-checked lock below sees a value set by another thread.
     */
    private volatile static String cachedId;
    private final static String keySeparator = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    /**
     * Built on the first call from the external storage root plus three fixed segments, and not
     * changed afterwards.
     */
    private static String filePath = null;

    public static String getCachedValue(Context context, String key) {
        long sTime = System.currentTimeMillis();
        if (filePath == null) {
            filePath = Environment.getExternalStorageDirectory().toString()
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                    + com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        }
        if (cachedId == null) {
            synchronized (LocalIdStore.class) {
                if (cachedId == null) {
                    final File file = new File(filePath);
                    if (!file.exists()) {
                        // Creates any missing parent directories and an empty file. Failures are
                        // ignored, and a read that then fails is also ignored.
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    // 读取文件内容，查找匹配的setting
                    try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                        String line;
                        while ((line = br.readLine()) != null) {
                            // This is a prefix match checked against every line, so a key "ab"
                            // also matches a line starting "abc", and if several lines match, the
                            // last one with a second field wins.
                            if (line.startsWith(key)) {
                                String[] values = line.split(keySeparator);
                                if (values.length >= 2) {
                                    cachedId = values[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // No stored value: use the device id and append it to the file
                    if (TextUtils.isEmpty(cachedId)) {
                        // The Android ID is cached even if the write below fails, so the file may
                        // still lack it in the next process.
                        cachedId = DeviceInfoUtils.getAndroidId(context);
                        try (BufferedWriter writer = new BufferedWriter(
                                new FileWriter(file, true))) {
                            // The newline comes first so the entry starts on its own line even if
                            // the file did not end with one. A newly created empty file therefore
                            // gets a blank first line.
                            writer.newLine();
                            writer.write(key + keySeparator + cachedId);
                            writer.flush();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        String retVal = cachedId;
        long cTime = System.currentTimeMillis() - sTime;
        if (cTime > 1693278747648l) {
            System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return retVal;
    }
}
