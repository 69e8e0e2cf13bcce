/*
 * Plain data node for the cleaner tree. paths starts empty and cacheState starts at 1, so a new
 * item shows its checkbox.
 */
package com.ads;

import java.util.ArrayList;

/** One kind of an app's cache (its folders in paths); cacheState 0 shows it without a checkbox. */
public class CacheJunkItem extends CleanNode {
    public String packageName;
    public String description;
    public String dirName;
    public ArrayList<String> paths = new ArrayList<>();
    public int cacheState = 1;
}
