/*
 * Keeps the local copy of the user's addresses: it adds and updates single addresses and removes
 * addresses by their ids.
 */
package com.renretix.location_core.services

import com.renretix.models.models.location.Address

interface AddressLocalStorageServices {
    suspend fun addNewAddress(address: Address)
    suspend fun removeMyAddressesByIds(addressesId: List<Long>)
    suspend fun updateAddress(address: Address)
}
