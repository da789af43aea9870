/*
 * Loads the user's current orders for a carousel and publishes them, or an error, as view states
 * through LiveData. getCurrentOrders registers this object as the push listener. It then runs on
 * the IO dispatcher to copy three feature flags into the shared OrderStatusFlagState and fetch the
 * user's orders, keeping only what filterCompletedOrders leaves. A push notification posts a
 * loading state and runs the same load again.
 */
package com.renretix.orderstatus.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.commons.orders.OrderStatusNotificationHandler
import com.renretix.commons.orders.OrderStatusPushNotificationListener
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.commons.util.functions.multiTaskViewModel
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.orderstatus.extensions.filterCompletedOrders
import com.renretix.orderstatus.services.repositories.flag.FlagsRepository
import com.renretix.orderstatus.services.repositories.order.OrderRepository
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState
import com.renretix.orderstatus.utils.helper.OrderStatusViewState

class OrdersCarouselViewModel(
    private val orderRepository: OrderRepository,
    private val userDataRepository: UserDataRepository,
    private val flagsRepository: FlagsRepository,
    private val orderStatusNotificationHandler: OrderStatusNotificationHandler
) : BaseViewModel(), OrderStatusPushNotificationListener {

    /**
     * Written only with postValue, so updates made from background tasks reach observers on the
     * main thread; outside code reads it through orderStatusViewState.
     */
    private val _viewState: MutableLiveData<OrderStatusViewState> = MutableLiveData()
    val orderStatusViewState: LiveData<OrderStatusViewState>
        get() = _viewState

    fun getCurrentOrders() {
        // Registered on every call, so an incoming push leads back into this method through
        // updateContentByPushNotificationArrived.
        orderStatusNotificationHandler.setPushNotificationListener(this)
        multiTaskViewModel(dispatcherJob = DispatcherType.IO) {
            task(0) {
                // These values go into a shared object, so every reader of OrderStatusFlagState
                // sees them once this task has run.
                OrderStatusFlagState.newVerticalsReview = flagsRepository.isNewVerticalsReview()
                OrderStatusFlagState.feedbackWebReviewForRider = flagsRepository.isFeedbackWebReviewForRider()
                OrderStatusFlagState.feedbackWebReviewForVertical = flagsRepository.isFeedbackWebReviewForVertical()
            }
            task(1) {
                orderRepository.getCurrentOrders(
                    userId = userDataRepository.getUserId(),
                    onSuccess = { availableOrders ->
                        val filteredCurrentOrderList = availableOrders.filterCompletedOrders()
                        _viewState.postValue(OrderStatusViewState.LoadCurrentOrders(filteredCurrentOrderList))
                    }
                )
            }
            // On an exception, the carousel is switched to its error state rather than keeping
            // whatever state was last shown.
            onException {
                launchTask(dispatcherType = DispatcherType.MAIN) {
                    _viewState.postValue(OrderStatusViewState.HandleOrderCarouselError)
                }
            }
        }
    }

    override fun updateContentByPushNotificationArrived() {
        _viewState.postValue(OrderStatusViewState.ShowLoadingCardsOrderStatusView)
        getCurrentOrders()
    }
}
