/*
 * Because rows are stored by ordinal, the order is REMAIN 0, CACHE 1, APKFILE 2.
 */
package com.ads;

/** The kind of an ignore-list row; its ordinal is what is stored. */
public enum JunkFileType {
    REMAIN,
    CACHE,
    APKFILE
}
