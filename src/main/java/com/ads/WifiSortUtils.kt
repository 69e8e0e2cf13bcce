/*
 * Sorts networks strongest first; a level that is not a whole number sorts as 0.
 */
package com.ads

import com.bytedance.sdk.d.WifiBean

object WifiSortUtils {
    /** Sorts the networks in place, the strongest signal first. */
    fun sort(list: ArrayList<WifiBean>) = list.sortByDescending { it.level.toIntOrNull() ?: 0 }
}
