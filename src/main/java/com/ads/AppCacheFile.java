/*
 * A plain holder of one cached file's path, null until set.
 */
package com.ads;

/** A file of an AppCacheItem. */
public class AppCacheFile {
    public String path;
}
