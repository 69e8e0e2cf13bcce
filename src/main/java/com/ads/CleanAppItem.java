/*
 * Holds one installed app's cache folders as child rows.
 */
package com.ads;

import java.util.ArrayList;
import java.util.List;

/** An installed app's cache: a folder row whose entries (children) show when it is expanded. */
public class CleanAppItem extends CleanNode {
    public String packageName;
    public String label;
    /**
     * CleanManager fills it with CacheJunkItem rows and adds their sizes to this row's size.
     */
    public List<CleanNode> children = new ArrayList<>();
    public boolean expanded;
}
