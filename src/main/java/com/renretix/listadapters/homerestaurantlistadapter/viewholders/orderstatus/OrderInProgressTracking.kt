/*
 * Sends the analytics event for a loaded rider survey on an order in progress. It reports the
 * order id, the delivery provider type, the feedback type and a variation value taken from the
 * order's review-delay flag when that flag applies.
 */
package com.renretix.listadapters.homerestaurantlistadapter.viewholders.orderstatus

import com.renretix.handlers.gtmtracking.orderstatus.CompletionTrackingEnum
import com.renretix.handlers.gtmtracking.orderstatus.OrderStatusTrackingEnum
import com.renretix.models.models.orderstatus.OrderInProgress
import com.renretix.tracking.TrackingManager

object OrderInProgressTracking {

    /**
     * Track loaded screen for Rider Survey in a given Status.
     * @param orderInProgress relative details.
     * @param feedbackType type of feedback sent with the event.
     */
    @JvmStatic
    fun surveyLoaded(orderInProgress: OrderInProgress, feedbackType: String) {
        // The default variation is kept unless the order is LOGISTIC and has an enabled
        // review-delay flag; a missing flag also keeps the default.
        var rider: String? = CompletionTrackingEnum.DEFAULT.value
        orderInProgress.reviewDelayFlag?.let {
            if (orderInProgress.type == "LOGISTIC" && it.enabled) {
                rider = it.value
            }
        }
        // Properties are chained onto the created event, and the event goes out only when send()
        // is called at the end.
        TrackingManager.createEvent(CompletionTrackingEnum.EVENT_RIDER_SURVEY_LOADED.value)
                .addProperty(CompletionTrackingEnum.VAR_VARIATION.value, rider)
                .addProperty(OrderStatusTrackingEnum.VAR_ORDER_ID.value, orderInProgress.id)
                .addProperty(OrderStatusTrackingEnum.VAR_DELIVERY_PROVIDER.value, orderInProgress.type)
                .addProperty(CompletionTrackingEnum.VAR_FEEDBACK_TYPE.value, feedbackType)
                .send()
    }
}
