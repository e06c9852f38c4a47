package com.dorvovan.common;

import java.io.File;

public class FileUtils {

    private FileUtils() {
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Moves a file or folder to a new path, making the parent folders; returns whether it moved.
     */
    public static boolean moveDir(String from, String to) {
        File src = new File(from);
        File dst = new File(to);
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        return src.renameTo(dst);
    }
}
