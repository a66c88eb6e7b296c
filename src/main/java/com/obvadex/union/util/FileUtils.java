/*
 * File helpers for existence checks and directory creation. They also read an asset, a raw
 * resource or any stream fully into a UTF-8 String through read, which closes the stream it is
 * given.
 */
package com.obvadex.union.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /** replace: 已存在的同名文件先删除 */
    public static boolean createDir(String path, boolean replace) {
        File dir = new File(path);
        if (replace && dir.exists()) {
            dir.delete();
        }
        return dir.mkdirs();
    }

    /** assets 下的文本；没有时返回 null */
    public static String readAssetFile(Context context, String fileName) {
        // Unlike readRawResource, errors while reading are swallowed here as well, not only a
        // missing file.
        try {
            return read(context.getAssets().open(fileName));
        } catch (IOException e) {
            return null;
        }
    }

    public static String readRawResource(Context context, int resId) throws IOException {
        return read(context.getResources().openRawResource(resId));
    }

    /**
     * Bytes are collected first and decoded once at the end, so a multibyte character split across
     * two 4096-byte reads still decodes correctly. The stream is closed even when reading throws.
     */
    static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
