/*
 * Reads one manifest meta-data value as text, or gives null when the application declares no
 * meta-data or lacks that name.
 */
package com.ads

import android.content.Context
import android.content.pm.PackageManager

/** Reads this build's settings: the manifest's meta-data. */
object ConfigReader {
    fun getString(context: Context, name: String): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(name)?.toString()
}
