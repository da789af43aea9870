/*
 * Sends the user's exit poll answer. The chosen option's id and its position go to sendExitPoll,
 * and executeService hands the result to the callback.
 */
package com.renretix.services.orderstatus.confirmation

import com.renretix.models.results.InsertPollResult
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import io.reactivex.disposables.Disposable

class OrderStatusSendPollConnectionManager(
    private val connectionManager: ConnectionManager<InsertPollResult, OrderStatusConfirmationInterface>
) {

    fun invokeSendtExitPoll(selectedOption: Long?, selectedOptionPosition: Int, callback: ConnectionCallback<InsertPollResult>): Disposable {
        val request = connectionManager.createRequest(OrderStatusConfirmationInterface::class.java)
        // This uses the same interface as the poll options call, but the manager here is typed for
        // InsertPollResult.
        return connectionManager.executeService(request.sendExitPoll(selectedOption, selectedOptionPosition), callback)
    }
}
