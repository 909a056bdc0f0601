package com.blankj.utilcode.util;

import java.io.File;

/** Stand-in for Blankj's FileUtils. */
public class FileUtils {

    public static File getFileByPath(String path) {
        return new File(path);
    }
}
