/*
 * A process-wide singleton holding the list last passed to setTabItems. Before that, getTabItems
 * returns an immutable empty list.
 */
package com.ads;

import java.util.Collections;
import java.util.List;

/** Holds the app's tabs, which FragmentListViewModel shows; none until they are set. */
public class TabProvider {
    private static final TabProvider INSTANCE = new TabProvider();

    private List<TabItem> tabItems = Collections.emptyList();

    public static TabProvider getInstance() {
        return INSTANCE;
    }

    public List<TabItem> getTabItems() {
        return tabItems;
    }

    public void setTabItems(List<TabItem> tabItems) {
        // Keeps the given list itself.
        this.tabItems = tabItems;
    }
}
