package com.renretix.location_core.services.datasoruce

import com.renretix.location_core.businesslogic.entities.LastUsedAddress

/**
 * Where the address the user last used is kept between launches.
 */
interface LastUsedAddressDataSource {
    suspend fun getLastUsedAddress(): LastUsedAddress?
    suspend fun saveLasUsedAddress(lastUsedAddress: LastUsedAddress)
}
