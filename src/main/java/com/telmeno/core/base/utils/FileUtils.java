/*
 * Small file helpers that return 0, false or an empty string instead of throwing on missing files
 * or failed writes.
 */
package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * File helpers of the core: size, delete, append text, extension, empty a cache folder.
 */
public class FileUtils {

    public static long getFileSize(File file) {
        // 0 for null, a missing file or a directory.
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // False when the file is absent or the delete fails.
        return file.exists() && file.delete();
    }

    public static boolean writeFile(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // Creates the missing parent folders first; if that fails, the write below fails and
            // returns false.
            parent.mkdirs();
        }
        // Opens in append mode, so content is added after any existing text rather than replacing
        // it.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        // Only a dot after the last slash counts: "a.jpg" gives jpg, while "dir.v2/file" and
        // "noext" give an empty string.
        return dot > slash ? fileName.substring(dot + 1) : "";
    }

    public static void cleanCacheDir(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        // listFiles is null when the path is missing or not a folder, so there is nothing to
        // clean.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Empties a subfolder first, because File.delete removes only empty folders; the
                // folder at dirPath itself is kept.
                cleanCacheDir(file.getPath());
            }
            file.delete();
        }
    }
}
