/*
 * A CleanNode carrying the APK's details; fileInfo stays null until it is assigned.
 */
package com.ads;

/** An APK file. */
public class FileJunkItem extends CleanNode {
    public FileInfo fileInfo;
}
