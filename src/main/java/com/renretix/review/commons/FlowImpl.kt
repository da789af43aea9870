/*
 * Implements the review navigation of ReviewFlows. The rider and verticals entries, and
 * goToReviewOrder, start OrderReviewActivity with an order id, a rating and a ReviewType. The web
 * entries instead hand FeedbackFlows a map of string parameters. That map always carries the
 * origin "review"; the web survey also adds survey, resource and, when a star was picked, a
 * preselected rating.
 */
package com.renretix.review.commons

import android.app.Activity
import android.content.Context
import com.renretix.baseui.extensions.getActivity
import com.renretix.commons.flows.feedback.FeedbackFlows
import com.renretix.commons.flows.reviews.ReviewFlows
import com.renretix.review.view.activities.OrderReviewActivity
import com.renretix.review.view.uimodels.ReviewType

/**
 * Opens the review of an order: the native screen (thumbs for the rider, stars for the other
 * verticals), or the web survey through the feedback flow.
 */
internal class FlowImpl(private val feedbackFlows: FeedbackFlows) : ReviewFlows {

    override fun goToReviewOrder(
        activity: Activity,
        orderId: Long,
        orderDate: String,
        shopName: String,
        shopImage: String,
        reminderChannel: String,
        pushReceived: Boolean
    ) {
        // Only the order id is used from the arguments; the screen opens as a verticals review
        // with the star rating NO_SELECTED.
        activity.startActivity(OrderReviewActivity.getIntent(activity, orderId, ReviewFlows.StarRating.NO_SELECTED.value, ReviewType.VERTICALS))
    }

    override fun goToSeeReviewOpinion(activity: Activity, orderHash: String, orderDate: String, pushReceived: Boolean) {
        // Passes the order hash and the origin, and also forwards pushReceived, which
        // goToWebReview does not.
        feedbackFlows.goToFeedbackWebReview(activity, hashMapOf(ORDER_HASH to orderHash, ORIGIN to ORIGIN_REVIEW), pushReceived)
    }

    override fun goToWebReview(
        context: Context,
        orderId: Long,
        orderDate: String?,
        orderType: String?,
        surveyId: String?,
        resourceId: String?,
        businessType: String?,
        vendorName: String?,
        isNewVertical: Boolean,
        initialPolarRating: ReviewFlows.PolarRating,
        initialStarRating: ReviewFlows.StarRating
    ) {
        // Null survey or resource ids are sent as empty strings, so both keys are always present
        // in the map.
        val data = hashMapOf(SURVEY to surveyId.orEmpty(), RESOURCE to resourceId.orEmpty(), ORIGIN to ORIGIN_REVIEW)
        if (initialStarRating != ReviewFlows.StarRating.NO_SELECTED) {
            // The rating is put in as a small JSON string; for example, a star value of 4 gives
            // {"star":"4"}. With no star picked the key is left out, and the polar rating is never
            // added.
            data[PRESELECTED] = "{\"star\":\"${initialStarRating.value}\"}"
        }
        feedbackFlows.goToFeedbackWebReview(context, data)
    }

    override fun goToRiderReview(context: Context, orderId: Long, initialRating: ReviewFlows.PolarRating) {
        open(context, orderId, initialRating.value, ReviewType.RIDER)
    }

    override fun goToVerticalsReview(context: Context, orderId: Long, initialRating: ReviewFlows.StarRating) {
        open(context, orderId, initialRating.value, ReviewType.VERTICALS)
    }

    /**
     * Shared by the rider and verticals entries. The rating is passed as its int value, and the
     * intent is started from the Activity obtained for the given context.
     */
    private fun open(context: Context, orderId: Long, rating: Int, type: ReviewType) {
        val activity = context.getActivity()
        activity.startActivity(OrderReviewActivity.getIntent(activity, orderId, rating, type))
    }

    private companion object {
        const val ORDER_HASH = "orderHash"
        const val SURVEY = "survey"
        const val RESOURCE = "resource"
        const val PRESELECTED = "preselected"
        const val ORIGIN = "origin"
        const val ORIGIN_REVIEW = "review"
    }
}
