/*
 * Pairs a tab's title with a factory; each createFragment call runs the factory again with the
 * given position.
 */
package com.ads

import androidx.fragment.app.Fragment

/** A tab: its name, and the maker of its fragment, which is given the tab's position. */
class TabItem(private val name: String?, private val fragmentMaker: (position: Int) -> Fragment) {
    fun getName(): String? = name

    fun createFragment(position: Int): Fragment = fragmentMaker(position)
}
