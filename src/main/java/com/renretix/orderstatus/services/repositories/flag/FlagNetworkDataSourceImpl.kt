/*
 * Answers each feature-flag query by calling FwfExecutor.getFeature with the flag's key and
 * default from OrderStatusFlag, then turns the callback into a suspending Boolean read from the
 * result's isEnabled. Seven methods build this bridge inline with suspendCoroutine. The other
 * three go through the private isFlagEnable, which uses a cancellable continuation. Every inline
 * method passes true as the tracking argument, and of those only isErrorConnectionEnabled and
 * isCanceledScreenEnabled also force a request by name.
 */
package com.renretix.orderstatus.services.repositories.flag

import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.orderstatus.utils.enums.OrderStatusFlag
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine

internal class FlagNetworkDataSourceImpl(private val fwfExecutor: FwfExecutor) :
    FlagNetworkDataSource {

    /**
     * This wait is not cancellable: the caller stays suspended until getFeature invokes the
     * callback, even if its coroutine is cancelled in the meantime. Because no forceRequest
     * argument is passed, the executor's own default applies.
     */
    override suspend fun isChatEnabled() = suspendCoroutine { continuation ->
        fwfExecutor.getFeature(
            OrderStatusFlag.AB_CHAT_RIDER_USER.value,
            OrderStatusFlag.AB_CHAT_RIDER_USER.default,
            true
        ) {
            // isEnabled is read from the flag result the callback gets.
            continuation.resume(it.isEnabled)
        }
    }

    override suspend fun isFeedbackWebReviewForVertical() = suspendCoroutine { continuation ->
        fwfExecutor.getFeature(
            OrderStatusFlag.AND_FEEDBACK_WEB_REVIEW_VERTICAL.value,
            OrderStatusFlag.AND_FEEDBACK_WEB_REVIEW_VERTICAL.default,
            true
        ) {
            continuation.resume(it.isEnabled)
        }
    }

    /**
     * Goes through isFlagEnable with its defaults, so tracking is on, a request is forced and a
     * cancelled caller gets no result.
     */
    override suspend fun isAbTestVendorDelivery() =
        isFlagEnable(OrderStatusFlag.AB_VENDOR_DELIVERY)

    override suspend fun isCourierShareOrderStatusEnabled() = suspendCoroutine { continuation ->
        fwfExecutor.getFeature(
            OrderStatusFlag.AND_COURIER_SHARE_LOCATION.value,
            OrderStatusFlag.AND_COURIER_SHARE_LOCATION.default,
            true
        ) {
            continuation.resume(it.isEnabled)
        }
    }

    /**
     * The only caller that turns forceRequest off; tracking stays at its default of true.
     */
    override suspend fun hideCallToVendor() =
        isFlagEnable(OrderStatusFlag.HIDE_CALL_TO_VENDOR, forceRequest = false)

    override suspend fun isNewVerticalsReview() = suspendCoroutine { continuation ->
        fwfExecutor.getFeature(
            OrderStatusFlag.AND_NEW_VERTICALS_REVIEW.value,
            OrderStatusFlag.AND_NEW_VERTICALS_REVIEW.default,
            true
        ) {
            continuation.resume(it.isEnabled)
        }
    }

    override suspend fun isFeedbackWebReviewForRider() = suspendCoroutine { continuation ->
        fwfExecutor.getFeature(
            OrderStatusFlag.AND_FEEDBACK_WEB_REVIEW_RIDER.value,
            OrderStatusFlag.AND_FEEDBACK_WEB_REVIEW_RIDER.default,
            true
        ) {
            continuation.resume(it.isEnabled)
        }
    }

    /**
     * Works like the other inline methods but names its arguments, and it forces a fresh request
     * as well as tracking the response.
     */
    override suspend fun isErrorConnectionEnabled() = suspendCoroutine { continuation ->
        fwfExecutor.getFeature(
            OrderStatusFlag.AND_ERROR_CONNECTION.value,
            OrderStatusFlag.AND_ERROR_CONNECTION.default,
            trackResponse = true,
            forceRequest = true
        ) {
            continuation.resume(it.isEnabled)
        }
    }

    override suspend fun isCanceledScreenEnabled() = suspendCoroutine { continuation ->
        fwfExecutor.getFeature(
            OrderStatusFlag.CANCELLATION_SCREEN.value,
            OrderStatusFlag.CANCELLATION_SCREEN.default,
            trackResponse = true,
            forceRequest = true
        ) {
            continuation.resume(it.isEnabled)
        }
    }

    override suspend fun isPickUpOrderEnabled() = isFlagEnable(OrderStatusFlag.AND_FOOD_ORDER_STATUS_PICKUP_ORDER)

    // The result is dropped if the caller was cancelled before the flag arrived.
    private suspend fun isFlagEnable(
        orderStatusFlag: OrderStatusFlag,
        trackFlag: Boolean = true,
        forceRequest: Boolean = true
    ): Boolean {
        // With suspendCancellableCoroutine, the caller's cancellation ends the wait without the
        // callback. getFeature receives the flag's key, its default and both switches, in that
        // order.
        return suspendCancellableCoroutine { continuation ->
            fwfExecutor.getFeature(
                orderStatusFlag.value,
                orderStatusFlag.default,
                trackFlag,
                forceRequest
            ) {
                // Guards the resume so that a callback arriving after cancellation, or a second
                // callback after the first resume, does nothing.
                if (continuation.isActive) {
                    continuation.resume(it.isEnabled)
                }
            }
        }
    }
}
