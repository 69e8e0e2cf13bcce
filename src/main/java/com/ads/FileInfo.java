/*
 * A plain holder with public fields, all null or zero until they are set.
 */
package com.ads;

import android.net.Uri;

/** What is known of an APK file: its icon, app label and version, path and time. */
public class FileInfo {
    public Uri icon;
    public String label;
    public String version;
    public String path;
    public long date;
}
