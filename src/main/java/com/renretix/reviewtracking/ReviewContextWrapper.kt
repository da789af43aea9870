package com.renretix.reviewtracking

import com.renretix.tracking.TrackingManager

/**
 * The tracking of a shop's reviews list.
 */
class ReviewContextWrapper {

    /** The shop's reviews were loaded and shown. */
    fun trackReviewLoaded(shopId: String) {
        TrackingManager.createEvent(EVENT_REVIEWS_LOADED).addProperty("shopId", shopId).send()
    }

    private companion object {
        const val EVENT_REVIEWS_LOADED = "shop_reviews.loaded"
    }
}
