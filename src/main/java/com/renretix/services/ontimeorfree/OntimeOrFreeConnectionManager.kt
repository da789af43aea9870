/*
 * Fetches a city's on-time-or-free campaign. It gets an OntimeOrFreeInterface from the injected
 * connection manager and passes that call, with the caller's callback, to executeService.
 */
package com.renretix.services.ontimeorfree

import com.renretix.models.models.campaign.OntimeOrFree
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import io.reactivex.disposables.Disposable

class OntimeOrFreeConnectionManager(private val connectionManager: ConnectionManager<OntimeOrFree, OntimeOrFreeInterface>) {

    fun invokeGetOntimeOrFree(countryId: Long, cityId: Long, callback: ConnectionCallback<OntimeOrFree>): Disposable {
        val request = connectionManager.createRequest(OntimeOrFreeInterface::class.java)
        // The returned Disposable lets the caller cancel the request.
        return connectionManager.executeService(request.getOntimeOrFree(countryId, cityId), callback)
    }
}
