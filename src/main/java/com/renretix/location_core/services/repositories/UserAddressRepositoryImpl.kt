/*
 * Coordinates user addresses between a remote data source and two local caches. Creates, updates
 * and deletes go to the remote source first, and the local address storage changes only when that
 * call returns Success; otherwise the remote Failure is returned unchanged. Reads of the user's
 * locations use the location data repository as a cache and call the remote source only when that
 * cache is null or empty.
 */
package com.renretix.location_core.services.repositories

import com.renretix.location_core.services.AddressLocalStorageServices
import com.renretix.location_core.services.datasoruce.UserAddressRemoteDataSource
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.extensions.comma
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address

class UserAddressRepositoryImpl(
    private val userAddressRemoteDataSource: UserAddressRemoteDataSource,
    private val locationDataRepository: LocationDataRepository,
    private val addressLocalStorageServices: AddressLocalStorageServices
) : UserAddressRepository {

    override suspend fun createValidatedAddress(
        address: Address, areaIdToOverride: Long?
    ): Result<Long> {
        val addressId = userAddressRemoteDataSource.createValidatedAddress(address, areaIdToOverride)
        if (addressId is Result.Success) {
            // This writes the id returned by the server into the caller's Address object, so the
            // copy stored locally carries it.
            address.id = addressId.value
            addressLocalStorageServices.addNewAddress(address)
        }
        return addressId
    }

    override suspend fun deleteUserAddresses(addressesId: List<Long>): Result<List<Long>> {
        // All ids are sent in one call as a single string joined with the comma separator, so [3,
        // 7] becomes "3", the separator, then "7".
        val deletedAddresses = userAddressRemoteDataSource.deleteUserAddresses(addressesId.joinToString(String.comma()))
        if (deletedAddresses is Result.Success) {
            addressLocalStorageServices.removeMyAddressesByIds(addressesId)
        }
        return deletedAddresses
    }

    override suspend fun getAddressById(addressId: Long?): Address? {
        // This only searches the locally cached locations and never calls the remote source. It
        // returns null when the cache is null or has no match.
        return locationDataRepository.getMyLocations()
            ?.firstOrNull { address -> address.id == addressId }
    }

    override suspend fun getUserAddresses(countryId: Long?): Result<List<Address>> {
        val myLocations = locationDataRepository.getMyLocations()
        // A non-empty cache is returned whatever countryId is. A null or empty cache falls through
        // to the remote fetch.
        if (myLocations?.isNotEmpty() == true) {
            return Result.Success(value = locationDataRepository.getMyLocations() ?: listOf())
        }
        val userAddresses = userAddressRemoteDataSource.getUserAddresses(countryId)
        if (userAddresses is Result.Success) {
            // Only a successful fetch fills the cache, so after a Failure the next call tries the
            // remote source again.
            locationDataRepository.setMyLocations(userAddresses.value)
        }
        return userAddresses
    }

    override suspend fun updateValidatedAddress(
        address: Address,
        areaIdToOverride: Long?
    ): Result<Long> {
        val addressId = userAddressRemoteDataSource.updateValidatedAddress(address, areaIdToOverride)
        if (addressId is Result.Success) {
            // The address id is not taken from the returned value here, so the local update relies
            // on the id the caller's address already has.
            addressLocalStorageServices.updateAddress(address)
        }

        return addressId
    }
}
