/*
 * The type argument is ignored; subfolders are searched recursively, and a folder whose listing
 * fails (null) is skipped.
 */
package com.stark.picselect.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's media picker query, in place of the device's media store: a(context, 2)
 * lists the video files under shared storage's DCIM and Movies folders.
 */
public class a {

    public static List<Media> a(Context context, int type) {
        List<Media> list = new ArrayList<>();
        a(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), list);
        a(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), list);
        return list;
    }

    private static void a(File dir, List<Media> list) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                a(file, list);
            } else if (String.valueOf(URLConnection.guessContentTypeFromName(file.getName())).startsWith("video/")) {
                list.add(new Media(file.getPath()));
            }
        }
    }

    public static class Media {
        private final String path;
        private boolean checked;

        Media(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
