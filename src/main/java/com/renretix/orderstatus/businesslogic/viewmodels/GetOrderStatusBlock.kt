/*
 * Builds the task plan that loads an order's status. A pre-execution hook clears the fragments and
 * shows the loading view. Two IO tasks follow: task 0 copies the feature flags into the shared
 * OrderStatusFlagState, and task 1 fetches the status and passes the outcome back to the view
 * model. A finish hook then hides the loading view.
 */
package com.renretix.orderstatus.businesslogic.viewmodels

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.MultiTaskBuilder
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState
import com.renretix.orderstatus.utils.helper.OrderStatusViewState

/**
 * The class is a function value of MultiTaskBuilder, so it can be passed anywhere a
 * (MultiTaskBuilder) -> Unit is expected.
 */
internal class GetOrderStatusBlock(private val impl: OrderStatusViewModelImpl): (MultiTaskBuilder) -> Unit {

    override fun invoke(builder: MultiTaskBuilder) {
        builder.apply {
            onPreExecution {
                impl._orderStatusViewState.value = OrderStatusViewState.ClearFragments
                impl.showLoadingView(true)
            }
            task(0, dispatcherJob = DispatcherType.IO) {
                OrderStatusFlagState.chatEnabled = impl.flagsRepository.isChatEnabled()
                OrderStatusFlagState.canceledEnabled = impl.flagsRepository.isCanceledScreenEnabled()
                OrderStatusFlagState.hideCallToVendor = impl.flagsRepository.hideCallToVendor()
                OrderStatusFlagState.courierShareOrderStatusEnabled = impl.flagsRepository.isCourierShareOrderStatusEnabled()
            }
            task(1, dispatcherJob = DispatcherType.IO) {
                // Error codes 600 and 601 lead to the no-internet state, and all other codes lead
                // to the failure state. A null message becomes an empty string.
                impl.orderRepository.getOrderStatus(
                    impl.orderId,
                    onError = { serviceError ->
                        when(serviceError.internalCode) {
                            // connectivity-related error codes
                            600,
                            601 -> impl.handleNoInternetConnectionState(serviceError.message.orEmpty())
                            else -> impl.handleOrderStatusFailureState(serviceError.message.orEmpty())
                        }
                    },
                    onSuccess = { response ->
                        impl.orderStatusResponse = response
                        impl.validateOSFlags(response)
                        impl.checkOrderStatus()
                    }
                )
            }
            onFinishExecution {
                impl.showLoadingView(false)
            }
        }
    }
}
