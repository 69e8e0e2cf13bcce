/*
 * Reads everything from the File once, at construction, so later changes on disk do not show. A
 * missing file reads as size 0 and date 0, a bare name has a null folder, and mimeType is null
 * outside FileCategory's extensions.
 */
package com.ads;

import java.io.File;

/** A file the storage scan found: its id in the scan, path, name, folder, MIME type, size and date. */
public class FileItem {
    public final long id;
    public final String path;
    public final String name;
    public final String folder;
    public final String mimeType;
    public final long size;
    public final long date;

    public FileItem(long id, File file) {
        this.id = id;
        path = file.getPath();
        name = file.getName();
        folder = file.getParent();
        mimeType = FileCategory.getMimeType(name);
        size = file.length();
        date = file.lastModified();
    }
}
