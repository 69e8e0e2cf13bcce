/*
 * Opens a file in a viewer app through a FileProvider content URI, and deletes files while keeping
 * the scan results in FileManager in step with the disk. Every delete method goes through delete,
 * which drops the path from its category's list only after the file is really gone.
 */
package com.ads;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

/** Opens a file in another app (ACTION_VIEW) and deletes the file browser's files. */
public final class FileOpenHelper {
    private FileOpenHelper() {
    }

    /** type is the file's MIME type, or its name, from which the type is told. */
    public static void open(Context context, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared under the package name plus ".files",
        // and getUriForFile throws IllegalArgumentException for a path that none of its roots
        // covers. A type holding "/", such as "image/png", is used as it is; anything else, such
        // as "a.png", goes to FileCategory.getMimeType.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".files", new File(path)),
                type.contains("/") ? type : FileCategory.getMimeType(type));
        context.startActivity(intent);
    }

    public static boolean deleteMediaFile(Context context, String path, String name, FileCategory.Type type) {
        return delete(context, new File(path), type);
    }

    public static boolean deleteItem(Context context, long id, String path, FileCategory.Type type) {
        return delete(context, new File(path), type);
    }

    public static boolean deleteFile(Context context, long id, String path, FileCategory.Type type) {
        return delete(context, new File(path), type);
    }

    /** dirOrPath is the file's folder, which name completes, or the file's own path. */
    public static boolean deleteFile(Context context, String dirOrPath, String name, FileCategory.Type type) {
        File file = new File(dirOrPath);
        // For "/sdcard/Download" and "a.pdf" the target is "/sdcard/Download/a.pdf"; a path that
        // is not a folder, a missing one included, is deleted as given.
        return delete(context, file.isDirectory() ? new File(file, name) : file, type);
    }

    /** Deletes a file; once it is gone, it leaves the scan's list of its category. */
    private static boolean delete(Context context, File file, FileCategory.Type type) {
        // File.delete fails for a missing file or a non-empty folder; then false is returned and
        // FileManager's list is left as it was.
        if (!file.delete()) return false;
        FileManager.getInstance(context).remove(type, file.getPath());
        return true;
    }
}
