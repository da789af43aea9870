/*
 * Wraps an Android SharedPreferences instance as SharedPreferencesStorage, reading and writing
 * strings by key and clearing all entries.
 */
package com.renretix.detail.services.sharedpreferences

import android.content.SharedPreferences

class SharedPreferencesStorageImpl(
    private val sharedPref: SharedPreferences
) : SharedPreferencesStorage {

    override suspend fun clear() {
        // commit() writes to disk before returning, while putString's apply() updates memory at
        // once and saves in the background.
        sharedPref.edit().clear().commit()
    }

    override suspend fun getString(key: String, defaultValue: String?): String? {
        return sharedPref.getString(key, defaultValue)
    }

    override suspend fun putString(key: String, value: String) {
        sharedPref.edit().putString(key, value).apply()
    }
}
