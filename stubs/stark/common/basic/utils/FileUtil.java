package stark.common.basic.utils;

import android.app.ActivityThread;

import java.io.File;

/** Stand-in for the maker's file helper, on the app's external files folder. */
public class FileUtil {

    /** A new path named by the time, in the folder dir of the app's files, which is created. */
    public static String generateFilePath(String dir, String extension) {
        File folder = new File(ActivityThread.currentApplication().getExternalFilesDir(null), dir);
        folder.mkdirs();
        return new File(folder, System.currentTimeMillis() + extension).getPath();
    }

    public static void removeFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
