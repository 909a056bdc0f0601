package flc.ast.util;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.Locale;

/**
 * Duration and size of a media file, and their display forms.
 */
public class MediaFormatUtil {

    /**
     * The duration in milliseconds, or 0 when the file can't be read.
     */
    public static long getDuration(String path) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * For example 65000 ms gives "01:05".
     */
    public static String formatDuration(long duration) {
        return String.format(Locale.US, "%02d:%02d", duration / 60000, duration / 1000 % 60);
    }

    /**
     * Kilobytes below one megabyte, megabytes from there, for example "12.5KB".
     */
    public static String formatFileSize(File file) {
        long size = file.length();
        return size < 1024 * 1024 ? String.format(Locale.US, "%.1fKB", size / 1024f) : String.format(Locale.US, "%.1fMB", size / 1048576f);
    }
}
