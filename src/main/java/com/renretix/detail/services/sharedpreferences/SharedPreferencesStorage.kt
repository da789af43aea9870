package com.renretix.detail.services.sharedpreferences

/**
 * Contract of SharedPreferencesStorageImpl, the implementation the app binds for it.
 */
interface SharedPreferencesStorage {
    suspend fun clear()
    suspend fun getString(key: String, defaultValue: String?): String?
    suspend fun putString(key: String, value: String)
}
