/*
 * Loads the logged user's saved addresses for a country by passing AddressesInterface's call and
 * the callback to executeService.
 */
package com.renretix.services.usermanager

import com.renretix.location_core.services.dtos.GetSavedAddressResult
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import io.reactivex.disposables.Disposable

class AddressesConnectionManager(private val connectionManager: ConnectionManager<GetSavedAddressResult, AddressesInterface>) {

    fun invokeUserLocations(countryId: Long, callback: ConnectionCallback<GetSavedAddressResult>): Disposable {
        val request = connectionManager.createRequest(AddressesInterface::class.java)
        // countryId becomes the countryId query parameter. The returned Disposable lets the caller
        // cancel the request.
        return connectionManager.executeService(request.getUserAddresses(countryId), callback)
    }
}
