package com.renretix.orderstatus.businesslogic.viewmodels

import com.renretix.models.errors.ServiceError

internal class UpdateOrderStatusError(private val impl: OrderStatusViewModelImpl): (ServiceError) -> Unit {

    /**
     * Here 602 is also only logged, unlike the initial load. Other codes show the failure state.
     */
    override fun invoke(it: ServiceError) {
        when (it.internalCode) {
            // connectivity-related error codes are only logged
            600,
            601,
            602 -> impl.reportHandler.logMessageHandler(it.message.orEmpty())
            else -> impl.handleOrderStatusFailureState(it.message.orEmpty())
        }
    }
}
