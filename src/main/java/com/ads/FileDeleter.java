/*
 * Deletes depth first, because File.delete fails on a folder that still holds anything. Results
 * for the children are ignored, so one undeletable child leaves its folder in place and makes the
 * call return false. getTimeSinceLastScan reads the result time that CleanSettings keeps.
 */
package com.ads;

import android.content.Context;

import java.io.File;
import java.util.List;

/** Deletes junk files and folders; also the age of the last scan and a size as text. */
public final class FileDeleter {
    private FileDeleter() {
    }

    /** Nothing to set up: files are deleted as they are given. */
    public static void prepare(Context context) {
    }

    /** Deletes a file, or a folder with all it holds; true when nothing is left. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        // A file that is already gone counts as deleted, so a second call still returns true.
        return file.delete() || !file.exists();
    }

    public static boolean delete(File file) {
        return deleteFile(file);
    }

    public static void deleteFiles(List<String> paths) {
        for (String path : paths) deleteFile(new File(path));
    }

    /** How long ago, before now, the last scan finished. */
    public static long getTimeSinceLastScan(Context context, long now) {
        return now - CleanSettings.getCache().getResultTime();
    }

    public static String formatSizeText(long bytes) {
        return SizeFormatter.format(bytes);
    }
}
