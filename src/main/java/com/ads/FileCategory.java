/*
 * Fills two tables once, during class initialization, mapping each lower-case extension to its
 * category and to its MIME type; afterwards they are only read. A lookup takes the text after a
 * name's last dot and lower-cases it. So photo.JPG is a Picture with image/jpeg, while a name with
 * no known extension gets null from both lookups.
 */
package com.ads;

import com.pelvitec.lib.appclean.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The kinds of files the file browser lists, each with its icon and title, told by a file's extension. */
public final class FileCategory {
    /**
     * Each category carries the resource ids of its icon drawable and its title string, for the
     * browser to show.
     */
    public enum Type {
        Video(R.drawable.file_type_video, R.string.category_video),
        Picture(R.drawable.file_type_image, R.string.category_image),
        Doc(R.drawable.file_type_document, R.string.category_document),
        Zip(R.drawable.file_type_package, R.string.category_zip),
        Music(R.drawable.file_type_music, R.string.category_music);

        public final int icon;
        public final int title;

        Type(int icon, int title) {
            this.icon = icon;
            this.title = title;
        }
    }

    /** The same categories under the name some callers use. */
    public interface Kind {
        /**
         * The same constant as Type.Doc, so both names compare equal.
         */
        Type Doc = Type.Doc;
    }

    /**
     * Keyed by extension without the dot; since add fills both tables together, this table and
     * MIME_TYPES always hold the same extensions.
     */
    private static final Map<String, Type> TYPES = new HashMap<>();
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        add(Type.Video, "video/mp4", "mp4", "m4v");
        add(Type.Video, "video/3gpp", "3gp");
        add(Type.Video, "video/x-matroska", "mkv");
        add(Type.Video, "video/x-msvideo", "avi");
        add(Type.Video, "video/quicktime", "mov");
        add(Type.Video, "video/x-flv", "flv");
        add(Type.Video, "video/x-ms-wmv", "wmv");
        add(Type.Video, "video/webm", "webm");
        add(Type.Picture, "image/jpeg", "jpg", "jpeg");
        add(Type.Picture, "image/png", "png");
        add(Type.Picture, "image/gif", "gif");
        add(Type.Picture, "image/bmp", "bmp");
        add(Type.Picture, "image/webp", "webp");
        add(Type.Doc, "text/plain", "txt");
        add(Type.Doc, "application/pdf", "pdf");
        add(Type.Doc, "application/msword", "doc");
        add(Type.Doc, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx");
        add(Type.Doc, "application/vnd.ms-excel", "xls");
        add(Type.Doc, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx");
        add(Type.Doc, "application/vnd.ms-powerpoint", "ppt");
        add(Type.Doc, "application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx");
        add(Type.Zip, "application/zip", "zip");
        add(Type.Zip, "application/x-rar-compressed", "rar");
        add(Type.Zip, "application/x-7z-compressed", "7z");
        add(Type.Zip, "application/vnd.android.package-archive", "apk");
        add(Type.Music, "audio/mpeg", "mp3");
        add(Type.Music, "audio/x-wav", "wav");
        add(Type.Music, "audio/aac", "aac");
        add(Type.Music, "audio/flac", "flac");
        add(Type.Music, "audio/ogg", "ogg");
        add(Type.Music, "audio/mp4", "m4a");
        add(Type.Music, "audio/amr", "amr");
    }

    private FileCategory() {
    }

    /**
     * Puts each extension into both tables, so an extension has a MIME type exactly when it has a
     * category.
     */
    private static void add(Type type, String mimeType, String... extensions) {
        for (String extension : extensions) {
            TYPES.put(extension, type);
            MIME_TYPES.put(extension, mimeType);
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /** The category of a file by its name; null for any other file. */
    public static Type getType(String name) {
        return TYPES.get(extension(name));
    }

    /** The MIME type of a file by its name; null for a file of no category. */
    public static String getMimeType(String name) {
        return MIME_TYPES.get(extension(name));
    }
}
