/*
 * Holds stateless file helpers; each method works on its own arguments and shares nothing with the
 * others.
 */
package com.syvetor.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * File helpers: a gzip body read as text, a text file written, a file or folder deleted with its content.
 */
public class FileUtils2 {

    public static String readGzip(byte[] data) throws IOException {
        // Decompresses the whole body into memory in 4 KB steps; data that isn't gzip throws an
        // IOException to the caller.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static boolean writeText(String path, String text, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        // The result of mkdirs is ignored; if it fails, opening the stream throws and the method
        // returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            // Null text writes no bytes, which still creates the file, or empties it when append
            // is false.
            out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteRecursive(String path) {
        return deleteRecursive(new File(path));
    }

    private static boolean deleteRecursive(File file) {
        // listFiles returns null for a plain file or on an I/O error, so those skip straight to
        // the delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because a folder is only deleted when empty; their results are
                // ignored, so one failed child shows as false from the folder's own delete.
                deleteRecursive(child);
            }
        }
        return file.delete();
    }
}
