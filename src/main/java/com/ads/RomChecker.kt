/*
 * Compares each given name, ignoring case, against both Build.MANUFACTURER and Build.BRAND; a
 * match on either counts.
 */
package com.ads

import android.os.Build

/** Which maker's ROM the phone runs, from its manufacturer and brand. */
object RomChecker {
    private fun madeBy(vararg names: String) =
        names.any { Build.MANUFACTURER.equals(it, true) || Build.BRAND.equals(it, true) }

    fun isVivo() = madeBy("vivo")
    fun isHuawei() = madeBy("huawei", "honor")
    fun isOppo() = madeBy("oppo", "realme", "oneplus")
    fun isXiaomi() = madeBy("xiaomi", "redmi")
}
