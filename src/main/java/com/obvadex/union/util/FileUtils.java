package com.obvadex.union.util;

import java.io.File;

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
}
