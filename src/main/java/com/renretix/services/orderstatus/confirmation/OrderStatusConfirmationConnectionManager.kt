/*
 * Fetches the exit poll's options. An OrderStatusConfirmationInterface from the connection manager
 * makes the call, and executeService delivers the result or the error to the callback.
 */
package com.renretix.services.orderstatus.confirmation

import com.renretix.models.results.GetConfirmationPollOptionsResult
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import io.reactivex.disposables.Disposable

class OrderStatusConfirmationConnectionManager(
    private val connectionManager: ConnectionManager<GetConfirmationPollOptionsResult, OrderStatusConfirmationInterface>
) {

    /**
     * A null countryId is passed on as it is, and Retrofit leaves a null query parameter out of
     * the URL.
     */
    fun invokeGetExitPool(countryId: Long?, callback: ConnectionCallback<GetConfirmationPollOptionsResult>): Disposable {
        val request = connectionManager.createRequest(OrderStatusConfirmationInterface::class.java)
        return connectionManager.executeService(request.getExitPoll(countryId), callback)
    }
}
