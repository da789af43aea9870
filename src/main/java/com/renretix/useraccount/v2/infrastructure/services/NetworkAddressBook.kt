/*
 * Fetches the user's addresses from the address API for the country currently stored in the
 * location repository.
 */
package com.renretix.useraccount.v2.infrastructure.services

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.useraccount.v2.domain.service.AddressBook
import com.renretix.useraccount.v2.infrastructure.apiClients.AddressClient
import io.reactivex.Single

class NetworkAddressBook(
    private val apiClient: ApiClient,
    private val locationDataRepository: LocationDataRepository
) : AddressBook {
    override fun getUserAddresses(): Single<List<Address>> {
        // The country id is read once when getUserAddresses is called, so the returned Single
        // keeps that value even if the repository changes later.
        val countryId = locationDataRepository.countryId
        return apiClient.create(AddressClient::class, AddressClient::getUserAddresses)
            .getUserAddresses(countryId)
            .map { it.address }
    }
}
