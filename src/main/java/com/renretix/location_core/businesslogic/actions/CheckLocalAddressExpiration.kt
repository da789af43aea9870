package com.renretix.location_core.businesslogic.actions

import com.renretix.location_core.businesslogic.entities.LastUsedAddress

interface CheckLocalAddressExpiration {
    suspend fun isExpired(lastUsedAddress: LastUsedAddress?, expirationTimeInMill: Long = LAST_USED_ADDRESS_EXPIRATION_IN_MILLIS): Boolean

    companion object {
        /**
         * How long a saved last used address is offered again: one day.
         */
        const val LAST_USED_ADDRESS_EXPIRATION_IN_MILLIS: Long = 24 * 60 * 60 * 1000L
    }
}
