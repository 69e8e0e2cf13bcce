/*
 * Supplies preference key strings and the splash's permission list, which puts READ_PHONE_STATE
 * ahead of PermissionHelper's four.
 */
package com.ads

import android.Manifest

/** The names of the splash's settings, and the permissions it asks for. */
object PrefsHolder {
    /** The user agreed to the user agreement and privacy policy. */
    val agreedKey = Key("privacy_agreed")

    /**
     * Returns the Key's stored name, "privacy_agreed".
     */
    fun privacyKey() = agreedKey.key()

    /** The splash has asked for its permissions once. */
    fun permissionsKey() = "permissions_requested"

    /** The first launch has been reported. */
    fun activatedKey() = "activated"

    fun permissions(): Array<String> = arrayOf(Manifest.permission.READ_PHONE_STATE) + PermissionHelper.permissions()

    class Key(private val name: String) {
        fun key() = name
    }
}
