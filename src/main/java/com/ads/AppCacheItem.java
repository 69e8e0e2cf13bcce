/*
 * Groups an app's label with its cache files; the list starts out empty.
 */
package com.ads;

import java.util.ArrayList;
import java.util.List;

/** A cache entry of an app (label) made of single files. */
public class AppCacheItem extends CacheJunkItem {
    public String label;
    public List<AppCacheFile> cacheFiles = new ArrayList<>();
}
