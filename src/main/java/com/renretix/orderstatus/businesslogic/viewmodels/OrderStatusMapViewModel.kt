/*
 * Polls order tracking for a map screen and publishes each outcome as a connection state through
 * mapConnectionState. setOrderId must be called before requestOrderLocation, which cancels running
 * work and then, because REPEAT_INDEFINITELY is true, fetches tracking every REPEAT_TIME
 * milliseconds. For a successful response, each courier and waypoint icon is loaded with Coil into
 * a colour and a grey bitmap before ShowMapContent is posted. Connection errors pass through a
 * two-step counter: the first shows a looking-for-connection note with one delayed retry, and the
 * second shows a no-connection note and stops polling.
 */
package com.renretix.orderstatus.businesslogic.viewmodels

import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import coil.Coil
import coil.request.GetRequestBuilder
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.commons.util.functions.launchTask
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.orderstatus.businesslogic.handlers.placeholder.OrderStatusPlaceholder
import com.renretix.orderstatus.businesslogic.tracking.OrderStatusTrackingHandler
import com.renretix.orderstatus.extensions.toGreyScale
import com.renretix.orderstatus.extensions.toPx
import com.renretix.orderstatus.services.repositories.order.OrderRepository
import com.renretix.orderstatus.utils.helper.OrderStatusConnectionState
import com.renretix.orderstatus.utils.helper.TimerCounter
import com.renretix.servicecore.erros.ServiceErrorManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class OrderStatusMapViewModel(
    private val orderRepository: OrderRepository,
    private val reportHandler: ReportHandlerInterface,
    private val placeholder: OrderStatusPlaceholder,
    private val timerCounter: TimerCounter,
    private val orderStatusTrackingHandler: OrderStatusTrackingHandler,
    private val serviceErrorManager: ServiceErrorManager
) : BaseViewModel() {
    /**
     * The polling loop job. It is cancelled together with retryRequest by
     * cancelOrderLocationRequest.
     */
    private var orderLocationRequest: Job? = null
    private var retryRequest: Job? = null
    private val _mapConnectionState = MutableLiveData<OrderStatusConnectionState>()
    val mapConnectionState: LiveData<OrderStatusConnectionState> = _mapConnectionState
    /**
     * Counts consecutive connection failures from 0 (DEFAULT_ORDER_ID as Int). It is reset to 0 by
     * a tracking response or after the no-connection note.
     */
    private var connectionIntentCounter = DEFAULT_ORDER_ID.toInt()
    private var orderId: Long = DEFAULT_ORDER_ID

    /**
     * With MAX_RETRY_INTENT = 1, a first failure (counter 0) raises the counter to 1, shows the
     * looking note, starts the timer and schedules requestOrderLocation after 30 s. A second
     * failure before any response finds 1, so it shows the no-connection note, resets to 0 and
     * cancels all requests.
     */
    private fun handleConnectionNoteState(errorMessage: String) {
        reportHandler.logMessageHandler(errorMessage)
        if (connectionIntentCounter == MAX_RETRY_INTENT) {
            _mapConnectionState.postValue(
                OrderStatusConnectionState.ShowNoConnectionNote(
                    placeholder.noInternetConnectionMessage
                )
            )
            connectionIntentCounter = DEFAULT_ORDER_ID.toInt()
            // This also stops the polling loop, so the no-connection note stays until
            // requestOrderLocation is called again.
            cancelOrderLocationRequest()
            orderStatusTrackingHandler.sendOsNoConnectionDisplayed(orderId)
        } else {
            connectionIntentCounter++
            _mapConnectionState.postValue(
                OrderStatusConnectionState.ShowLookForConnectionNote(
                    placeholder.lookingForConnectionMessage
                )
            )
            timerCounter.onDidBecomeActive()
            orderStatusTrackingHandler.sendOsSearchConnectionDisplayed(orderId)
            // The retry restarts polling through requestOrderLocation, which first cancels the
            // current loop.
            retryRequest = launchTaskViewModel {
                delay(REPEAT_TIME)
                requestOrderLocation()
            }
        }
    }

    private fun handleOrderTrackingFailureState(errorMessage: String) {
        _mapConnectionState.postValue(
            OrderStatusConnectionState.InitOrderTrackingFailed(
                errorMessage
            )
        )
    }

    /**
     * Retrieves the order tracking data, loads the courier and waypoint icons with Coil
     * and then posts the map content.
     */
    private suspend fun requestOrderTracking() {
        // An unset id takes the same two-step connection-note path instead of calling the
        // repository.
        if (orderId == DEFAULT_ORDER_ID) {
            handleConnectionNoteState("Invalid order ID")
        } else {
            // Receiving a response resets the counter, so the next connection failure starts again
            // at the looking note.
            orderRepository.getOrderTracking(orderId) { orderTrackingResponse ->
                connectionIntentCounter = DEFAULT_ORDER_ID.toInt()
                // The map state is posted only after every courier and waypoint bitmap in this
                // task has been set.
                launchTask {
                    orderTrackingResponse.couriers.forEach { courier ->
                        with(courier) {
                            val loader = Coil.loader()
                            val builder = GetRequestBuilder(loader.defaults).data(icon)
                            // Hardware bitmaps cannot have their pixels read from software, so
                            // they are disabled before conversion and greying.
                            builder.allowHardware(false)
                            // Each icon is scaled to 82 dp square, converted to pixels.
                            val bitmap = loader.get(builder.build()).toBitmap(
                                MARKER_ICON_WIDTH,
                                MARKER_ICON_HEIGHT
                            )
                            iconBitMap = bitmap
                            iconBitMapGreyScale = bitmap.toGreyScale()
                        }
                    }
                    orderTrackingResponse.wayPoints.forEach { wayPoint ->
                        with(wayPoint) {
                            val loader = Coil.loader()
                            val builder = GetRequestBuilder(loader.defaults).data(icon)
                            builder.allowHardware(false)
                            val bitmap = loader.get(builder.build()).toBitmap(
                                MARKER_ICON_WIDTH,
                                MARKER_ICON_HEIGHT
                            )
                            iconBitMap = bitmap
                            iconBitMapGreyScale = bitmap.toGreyScale()
                        }
                    }
                    _mapConnectionState.postValue(
                        OrderStatusConnectionState.ShowMapContent(
                            orderTrackingResponse.wayPoints,
                            orderTrackingResponse.couriers
                        )
                    )
                }
            }
        }
    }

    fun cancelOrderLocationRequest() {
        orderLocationRequest?.cancel()
        retryRequest?.cancel()
    }

    /**
     * Cancelling first keeps repeated calls from stacking loops. Errors are sorted by processed
     * internal code: connection codes go to the retry counter, and anything else posts
     * InitOrderTrackingFailed.
     */
    fun requestOrderLocation() {
        cancelOrderLocationRequest()
        orderLocationRequest = launchTaskViewModel(
            onError = { throwable ->
                val response = serviceErrorManager.process(throwable)
                // 600 and 601 are connection errors
                if (response.internalCode == 600 || response.internalCode == 601) {
                    handleConnectionNoteState(response.message.orEmpty())
                } else {
                    handleOrderTrackingFailureState(response.message.orEmpty())
                }
            }
        ) {
            // Tracking is refetched every 30 s until the job is cancelled.
            if (REPEAT_INDEFINITELY) {
                while (true) {
                    requestOrderTracking()
                    delay(REPEAT_TIME)
                }
            } else {
                requestOrderTracking()
            }
        }
    }

    fun getOrderId(): Long = orderId

    fun setOrderId(orderId: Long) {
        this.orderId = orderId
    }

    /**
     * The elapsed time comes from timerCounter, which is started by each looking-for-connection
     * note.
     */
    fun trackClickRetryButton() {
        orderStatusTrackingHandler.sendOsRetryClick(orderId, timerCounter.totalElapsedTime)
    }

    companion object {
        private const val DEFAULT_ORDER_ID = 0L
        private const val REPEAT_INDEFINITELY = true
        /**
         * REPEAT_TIME is in milliseconds (30 s). It serves as both the polling interval and the
         * retry delay.
         */
        private const val REPEAT_TIME = 30000L
        private const val MAX_RETRY_INTENT = 1

        private val MARKER_ICON_WIDTH: Int = 82.toPx()
        private var MARKER_ICON_HEIGHT: Int = 82.toPx()
    }
}
