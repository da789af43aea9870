/*
 * Declares navigation into the review screens: reviewing an order, reading a submitted opinion, a
 * web review, and rider and vertical reviews. The nested PolarRating and StarRating enums carry an
 * initial rating into these screens and map stored Int states back to enum constants.
 */
package com.renretix.commons.flows.reviews

import android.app.Activity
import android.content.Context

interface ReviewFlows {

    fun goToReviewOrder(
        activity: Activity,
        orderId: Long,
        orderDate: String,
        shopName: String,
        shopImage: String,
        reminderChannel: String,
        pushReceived: Boolean
    )

    fun goToSeeReviewOpinion(
        activity: Activity,
        orderHash: String,
        orderDate: String,
        pushReceived: Boolean
    )

    fun goToWebReview(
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
    )

    /**
     * Without an initialRating the rider review opens with PolarRating.NO_SELECTED.
     */
    fun goToRiderReview(context: Context, orderId: Long, initialRating: ReviewFlows.PolarRating = PolarRating.NO_SELECTED)

    /**
     * Without an initialRating the verticals review opens with StarRating.NO_SELECTED.
     */
    fun goToVerticalsReview(context: Context, orderId: Long, initialRating: ReviewFlows.StarRating = StarRating.NO_SELECTED)

    /**
     * The values are signed: 1 is positive, -1 negative and 0 means nothing was chosen.
     */
    enum class PolarRating(val value: Int) {
        NO_SELECTED(0),
        POSITIVE(1),
        NEGATIVE(-1);

        companion object {
            /**
             * Does a linear search over the constants, and any Int with no match falls back to
             * NO_SELECTED, so 2 gives NO_SELECTED while -1 gives NEGATIVE.
             */
            fun getRating(state: Int): PolarRating {
                return values().firstOrNull { it.value == state } ?: NO_SELECTED
            }
        }
    }

    enum class StarRating(val value: Int) {
        NO_SELECTED(0),
        ONE_STAR(1),
        TWO_STAR(2),
        THREE_STAR(3),
        FOUR_STAR(4),
        FIVE_STAR(5);

        companion object {
            /**
             * Unmatched values fall back to NO_SELECTED, so 3 gives THREE_STAR while 6 or -1 give
             * NO_SELECTED.
             */
            fun getRating(state: Int): StarRating {
                return values().firstOrNull { it.value == state } ?: NO_SELECTED
            }
        }
    }
}
