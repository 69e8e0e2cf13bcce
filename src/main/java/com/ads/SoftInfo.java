/*
 * One immutable value field, set only in the constructor.
 */
package com.ads;

/** An installed app, by the digest of its package name and version. */
public class SoftInfo {
    public final String md5;

    public SoftInfo(String md5) {
        this.md5 = md5;
    }
}
