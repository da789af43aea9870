/*
 * Opens an order's review from a deep link's query. Only a logged-in user with a numeric orderId
 * proceeds; otherwise failedEvaluation runs. A type of RIDER opens the rider review with a
 * PolarRating, and any other or missing type opens the verticals review with a StarRating.
 */
package com.renretix.review.deeplinks

import android.app.Activity
import com.renretix.commons.flows.reviews.ReviewFlows
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import org.koin.core.inject

/**
 * "/review?orderId=..&type=RIDER|VERTICALS&rating=.." opens the order's review for a logged-in user.
 */
@AppDeepLink("/review")
@NoHostDeepLink("//review")
@WebDeepLink("/review")
internal class ReviewDeepLinkHandler : BaseDeeplinkHandler(), PeyaKoinComponent {

    private val reviewFlows: ReviewFlows by inject()

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // A missing or non-numeric orderId, such as "abc", becomes null and leads to the failure
        // branch.
        val orderId = queryParams["orderId"]?.toLongOrNull()
        if (userIsLogged() && orderId != null) {
            // A missing or non-integer rating becomes 0 before it is converted.
            val rating = queryParams["rating"]?.toIntOrNull() ?: 0
            // The comparison is exact and case-sensitive, so "rider" goes to the verticals review.
            if (queryParams["type"] == RIDER) {
                reviewFlows.goToRiderReview(source, orderId, ReviewFlows.PolarRating.getRating(rating))
            } else {
                reviewFlows.goToVerticalsReview(source, orderId, ReviewFlows.StarRating.getRating(rating))
            }
        } else {
            // A null callback means nothing happens.
            failedEvaluation?.invoke()
        }
    }

    private companion object {
        const val RIDER = "RIDER"
    }
}
