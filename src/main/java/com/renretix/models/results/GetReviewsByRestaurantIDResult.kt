package com.renretix.models.results

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.shopping.Review

/**
 * One page of a shop's reviews.
 */
class GetReviewsByRestaurantIDResult : WSResult() {
    @SerializedName("data")
    var reviews: ArrayList<Review> = arrayListOf()
}
