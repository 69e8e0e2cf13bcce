/*
 * Groups one removed app's leftover folders. Because paths is the same list object as dirs,
 * anything added through either name shows in both.
 */
package com.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders a removed app left behind: path is the app's package, the key under which the
 * ignore list keeps it, dirs all of them. paths is the same list under the name the clean
 * service reads.
 */
public class ResidualJunkItem extends CleanNode {
    public String path;
    public final ArrayList<String> dirs = new ArrayList<>();
    public final List<String> paths = dirs;
}
