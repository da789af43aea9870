/*
 * Fetches saved addresses for a country id by delegating to the AddressClient and returning its
 * Single unchanged, without caching or mapping.
 */
package com.renretix.auth

import com.renretix.location_core.services.dtos.GetSavedAddressResult
import com.renretix.useraccount.v1.infrastructure.apiClients.AddressClient
import io.reactivex.Single

class GetAddresses(private var addressClient: AddressClient) {

  fun forUser(countryId: Long): Single<GetSavedAddressResult> = addressClient.getUserAddresses(countryId)

}
