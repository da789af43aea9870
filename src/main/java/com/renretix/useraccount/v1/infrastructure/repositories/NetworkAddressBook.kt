/*
 * Fetches the user's saved addresses over the network as an RxJava Single, implementing
 * AddressBook by getting an AddressClient from ApiClient and unwrapping the address list from its
 * response.
 */
package com.renretix.useraccount.v1.infrastructure.repositories

import com.renretix.commons.properties.SessionProperties
import com.renretix.models.models.location.Address
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.useraccount.v1.domain.model.AddressBook
import com.renretix.useraccount.v1.infrastructure.apiClients.AddressClient
import io.reactivex.Single

internal class NetworkAddressBook(
        private val apiClient: ApiClient,
        private val sessionProperties: SessionProperties
) : AddressBook {

    /**
     * The session's country id is read each time this runs and sent with the request; map keeps
     * only the response's address field.
     */
    override fun getUserAddresses(): Single<List<Address>> = apiClient.create(AddressClient::class, AddressClient::getUserAddresses).
            getUserAddresses(sessionProperties.countryId).map { it.address }
}
