/*
 * Handles a failed order-status update. Codes 600, 601 and 602 are only logged, while any other
 * code puts the view model into the failure state.
 */
package com.renretix.orderstatus.businesslogic.viewmodels

import com.renretix.models.errors.ServiceError

internal class UpdateOrderStatusError(private val impl: OrderStatusViewModelImpl): (ServiceError) -> Unit {

    override fun invoke(error: ServiceError) {
        when (error.internalCode) {
            // connectivity-related error codes are only logged
            600,
            601,
            602 -> impl.reportHandler.logMessageHandler(error.message.orEmpty())
            else -> impl.handleOrderStatusFailureState(error.message.orEmpty())
        }
    }
}
