package com.taltedex.perseus

import com.taltedex.persistence.cache.LocalStorage

/**
 * The id of this install: made on first use and kept from then on.
 */
class ClientIdProvider(private val localStorage: LocalStorage) {

    @Synchronized
    fun getClientId(): String = localStorage.getString(CLIENT_ID_KEY)
        ?: PerseusRandomIdGenerator.createUniqueIdentifier().also { localStorage.putString(CLIENT_ID_KEY, it) }

    companion object {
        private const val CLIENT_ID_KEY = "client_id"
    }
}
