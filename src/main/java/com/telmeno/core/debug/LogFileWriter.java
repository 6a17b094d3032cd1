/*
 * Keeps one current entry per log tag in a text file on external storage. On each call it reads
 * the whole file, drops every line that begins with the current tag, rewrites the remaining lines,
 * and appends tag plus separator plus the new text. Nothing happens when logging is disabled in
 * AdCoreConfig or when the text is null or empty.
 */
package com.telmeno.core.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class LogFileWriter {
    private static final String separator = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Resolved lazily on the first enabled call and reused after that.
     */
    private static String logFilePath = null;

    public static void appendLog(String log)
    {
        // Checked before the path is resolved, so a disabled log never touches storage.
        if (!AdCoreConfig.isLogEnabled()) return;

        if (logFilePath == null)
        {
            logFilePath = Environment.getExternalStorageDirectory().toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }

        if (!TextUtils.isEmpty(log))
        {

            File file = new File(logFilePath);
            // An IOException from createNewFile is ignored; if the file is still missing, the read
            // below fails, is caught, and the content stays empty.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try
                {
                    file.createNewFile();
                } catch (IOException e)
                {
                }
            }
            // Keep every line except the one for the current tag, then append the new entry
            String content = "";
            try{
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String line;
                while ((line = reader.readLine()) != null) {
                    // This is a prefix match. With tag "A", the lines "A|x" and "AB|y" are both
                    // dropped and "C|z" is kept.
                    if(!line.startsWith(AdCoreConfig.getLogTag())){
                        content += line + "\n";
                    }
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try{
                // The false flag truncates the file, so the whole file is rebuilt from content.
                // The new entry has no trailing newline, which readLine still returns as the last
                // line.
                BufferedWriter writer = new BufferedWriter(new FileWriter(file,  false));
                writer.write(content);
                writer.write(AdCoreConfig.getLogTag() + separator + log);
                writer.flush();
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
