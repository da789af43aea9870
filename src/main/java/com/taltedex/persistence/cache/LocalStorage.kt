/*
 * Reads and writes string and long values in one app-private SharedPreferences file, selected by
 * name.
 */
package com.taltedex.persistence.cache

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value storage of the Perseus SDK, kept in its own SharedPreferences file.
 */
class LocalStorage(context: Context, name: String = "perseus_local_storage") {

    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Gives null when the key has never been written.
     */
    fun getString(key: String): String? = preferences.getString(key, null)

    /**
     * apply() writes to disk in the background, but a get that follows sees the new value at once.
     */
    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun getLong(key: String, default: Long): Long = preferences.getLong(key, default)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
}
