package com.renretix.location_core.businesslogic.actions

import com.renretix.location_core.businesslogic.entities.LastUsedAddress

interface CheckLocalAddressExpiration {
    suspend fun isExpired(lastUsedAddress: LastUsedAddress?, expirationTimeInMill: Long): Boolean
}
