/*
 * Wraps the app_config preferences file; preferences is looked up on each access, and every write
 * uses apply.
 */
package com.ads

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings, one SharedPreferences file. PreferenceHelper and PrefsHelper are
 * the same store under the names their callers use.
 */
object ConfigStore {
    val preferences: SharedPreferences
        get() = AppContext.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE)

    /**
     * Exposes the object itself as a static field, so Java callers can write ConfigStore.prefs.
     */
    @JvmField
    val prefs = this

    fun getBoolean(key: String, defValue: Boolean): Boolean = preferences.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun put(key: String, value: Boolean) = putBoolean(key, value)

    fun getInt(key: String, defValue: Int): Int = preferences.getInt(key, defValue)
}

/**
 * Both aliases name the same object, so all three names read and write one file.
 */
typealias PreferenceHelper = ConfigStore

typealias PrefsHelper = ConfigStore
