package com.renretix.location_flows.services.repositories

import com.renretix.location_flows.services.datasource.TemporaryAddressLocalDataSource
import com.renretix.models.models.location.Address

/**
 * The address being created or edited, before it is saved among the user's addresses.
 */
interface TemporaryAddressRepository {
    fun getTemporaryAddress(): Address?
    fun saveTemporaryAddress(address: Address?)
}

class TemporaryAddressRepositoryImpl(
    private val localDataSource: TemporaryAddressLocalDataSource
) : TemporaryAddressRepository {
    override fun getTemporaryAddress(): Address? = localDataSource.getTemporaryAddress()

    override fun saveTemporaryAddress(address: Address?) = localDataSource.saveTemporaryAddress(address)
}
