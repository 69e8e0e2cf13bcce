package com.ads;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.annotation.Nullable;

public class FileUtils {
    /**
     * Ensures that the file at the destination path is a directory, and that it exists.  If it doesn't initially exist,
     * it will be created. If a plain file exists at the destination path, it is deleted first; an exception is thrown
     * if it cannot be deleted or the directory cannot be created.
     */
    public static void ensureDirectory(File file) throws FileUtils.DirectoryCreateException {
        if (file.exists()) {
            if (file.isDirectory())
                return;
            if (!file.delete())
                throw new FileUtils.DirectoryCreateException(file.getAbsolutePath(), new FileUtils.TargetExistsException(file.getAbsolutePath()));
        }
        // mkdirs returns false if the directory appeared in the meantime, so the isDirectory check
        // accepts that case.
        if (!file.mkdirs() && !file.isDirectory())
            throw new FileUtils.DirectoryCreateException(file.getAbsolutePath());
    }

    /**
     * Rename a file from a source to a destination path. If the destination path exists, this will be overwritten.
     *
     * @throws RenameException if the source file does not exist, the destination's parent path does not exist,
     *     or a problem occurred removing the original file or creating the new one.
     */
    public static void renameFile(File source, File dest) throws FileUtils.RenameException {
        // Assert state
        Preconditions.checkFile(source);
        // The delete result is ignored. If dest survives, renameTo fails and the diagnosis below
        // reports TargetExistsException.
        Preconditions.checkFile(dest);
        // Cleanup previous files
        dest.delete();
        // Rename files
        if (source.renameTo(dest))
            return;
        // Something went wrong - determine what
        IOException ioException = null;
        // The first matching cause wins. If none matches, the cause is null.
        if (dest.exists())
            ioException = new FileUtils.TargetExistsException(dest.getAbsolutePath());
        else if (!dest.getAbsoluteFile().getParentFile().exists())
            ioException = new FileUtils.ParentMissingException(dest.getAbsolutePath());
        else if (!source.exists())
            ioException = new FileNotFoundException(source.getAbsolutePath());
        // Produce exception
        throw new FileUtils.RenameException(
                "Unknown error renaming " + source.getAbsolutePath() + " to " + dest.getAbsolutePath(),
                ioException
        );
    }

    /** Deletes a path: a file, or a folder with all it holds. */
    public static boolean deletePath(String path) {
        return FileDeleter.deleteFile(new File(path));
    }

    /** Deletes an app's cache file or folder. */
    public static boolean deleteCacheFile(File file) {
        return FileDeleter.deleteFile(file);
    }

    /** Deletes a folder that a removed app left behind. */
    public static boolean deleteResidualFile(File file) {
        return FileDeleter.deleteFile(file);
    }

    //<editor-fold desc="File Exceptions">
    public static class RenameException extends IOException {

        /**
         * cause may be null.
         */
        public RenameException(String original, @Nullable Throwable cause) {
            super(original);
            initCause(cause);
        }

        public RenameException(String message) {
            super(message);
        }
    }

    public static class DirectoryCreateException extends IOException {

        public DirectoryCreateException(String str, Throwable cause) {
            super(str);
            initCause(cause);
        }

        public DirectoryCreateException(String str) {
            super(str);
        }
    }

    public static class TargetExistsException extends IOException {

        public TargetExistsException(String path) {
            super(path);
        }
    }

    public static class ParentMissingException extends FileNotFoundException {

        public ParentMissingException(String path) {
            super(path);
        }
    }
    //</editor-fold>
}
