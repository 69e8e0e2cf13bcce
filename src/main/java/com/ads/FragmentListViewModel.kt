/*
 * Holds the tab list for a tabbed screen and derives its titles and fragments from it. Items come
 * from TabProvider on first need, or from setItems. Titles and fragments are built lazily and
 * cached until setItems swaps the list; setItems drops the fragments and rebuilds the titles at
 * once.
 */
package com.ads

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

class FragmentListViewModel : ViewModel() {
    private var items: List<TabItem>? = null
    private var fragments: ArrayList<Fragment>? = null
    private var titles: Array<String>? = null

    private fun loadItems() {
        items = TabProvider.getInstance().getTabItems()
    }

    private fun updateTitles() {
        val titleList = ArrayList<String>()
        if (null == items) {
            loadItems()
        }
        for (tabItem in items!!) {
            titleList.add(tabItem.getName() ?: String::class.java.newInstance())
        }
        titles = titleList.toTypedArray()
    }

    /**
     * Built only on the first read, with each fragment created from its item's index in the list,
     * then reused until setItems clears it.
     */
    val titleFragments: ArrayList<Fragment>
        get() {
            if (null == fragments) {
                fragments = ArrayList()
                if (null == items) {
                    loadItems()
                }
                for (i in items!!.indices) {
                    fragments!!.add(items!![i].createFragment(i))
                }
            }
            return fragments!!
        }

    /**
     * When either list is null, this returns true only if the current list is null and the new one
     * is not. Otherwise lists differ on size or on names compared in order: [A,B] against [A,C] is
     * true, while two lists with equal names in the same order are false.
     */
    fun isItemsChanged(items: List<TabItem>?): Boolean {
        if (this.items == null || items == null) {
            return this.items != items && items != null
        } else {
            if (this.items.orDefaultList().size != items.size) {
                return true
            }
            for (i in 0 until this.items.orDefaultList().size) {
                if (!TextUtils.equals(this.items.orDefaultList()[i].getName(), items[i].getName())) {
                    return true
                }
            }
        }
        return false
    }

    fun getItems(): List<TabItem> {
        if (null == items) {
            loadItems()
        }
        return items!!
    }

    /**
     * The fragments are dropped so that titleFragments builds them again for the new list.
     */
    fun setItems(list: List<TabItem>) {
        fragments?.clear()
        titles = null
        fragments = null
        this.items = list
        updateTitles()
    }

    fun getTitles(): Array<String> {
        if (null == titles) {
            updateTitles()
        }
        return titles!!
    }

    /**
     * This does not load items, so it returns null until they exist; with duplicate names the
     * first match wins.
     */
    fun findItemByName(name: String?): TabItem? {
        if (items != null) {
            for (tabItem in items!!) {
                if (name == tabItem.getName()) {
                    return tabItem
                }
            }
        }

        return null
    }

    /**
     * This does not build titles, so it returns null until getTitles or setItems has run.
     */
    fun getTitle(position: Int): String? {
        if (titles == null) {
            return null
        } else if (position < 0 || position >= titles!!.size) {
            return null
        }
        return titles?.get(position)
    }
}
