/*
 * Parses a path string into a Uri, and passes null through instead of parsing it.
 */
package com.ads;

import android.net.Uri;

/** A path (file or resource) as a Uri; null for none. */
public final class UriUtils {
    private UriUtils() {
    }

    public static Uri getUri(String path) {
        return path == null ? null : Uri.parse(path);
    }
}
