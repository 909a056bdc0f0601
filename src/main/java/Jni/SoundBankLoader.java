/*
 * Builds the sound bank list from the folder holding FileUtil.generateFilePath(dir, ""). The files
 * are sorted by modification time, oldest first, and each becomes a SoundBankItem with its name,
 * path, formatted duration and formatted size.
 */
package Jni;

import flc.ast.bean.SoundBankItem;
import flc.ast.util.MediaFormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import stark.common.basic.utils.FileUtil;

/**
 * Loads the sound bank: one item per file in the folder that FileUtil.generateFilePath(dir, ...)
 * writes to, oldest first.
 */
public class SoundBankLoader {

    public static List<SoundBankItem> loadSoundBanks(String dir) {
        List<SoundBankItem> items = new ArrayList<>();
        File[] files = new File(FileUtil.generateFilePath(dir, "")).getParentFile().listFiles();
        // A missing or unreadable folder makes listFiles return null, which gives an empty list.
        if (files == null) {
            return items;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            SoundBankItem item = new SoundBankItem();
            item.name = file.getName();
            item.path = file.getPath();
            // Unreadable files get duration 0, shown as "00:00".
            item.time = MediaFormatUtil.formatDuration(MediaFormatUtil.getDuration(item.path));
            item.detail = MediaFormatUtil.formatFileSize(file);
            items.add(item);
        }
        return items;
    }
}
