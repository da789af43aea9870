/*
 * Runs the cities request through the injected legacy ConnectionManager and gives the answer to
 * the caller's callback.
 */
package com.renretix.services.citymanager

import com.renretix.models.results.GetCitiesResult
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import io.reactivex.disposables.Disposable

/**
 * The manager is typed to GetCitiesResult answers and CitiesInterface clients.
 */
class CitiesConnectionManager(private val connectionManager: ConnectionManager<GetCitiesResult, CitiesInterface>) {

    fun invokeCities(countryId: Long, callback: ConnectionCallback<GetCitiesResult>): Disposable {
        // Builds a new client for each call, with the base URL taken from CitiesInterface's
        // ServiceInfo.
        val request = connectionManager.createRequest(CitiesInterface::class.java)
        // The manager subscribes at once. The Disposable it returns lets the caller cancel before
        // the callback is called on the main thread.
        return connectionManager.executeService(request.getCities(countryId), callback)
    }
}
