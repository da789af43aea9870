/*
 * Models one news-feed banner read by Gson, with @SerializedName mapping snake_case JSON keys onto
 * fields.
 */
package com.renretix.models.models.newsfeed

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty

data class NewsFeedBanner(
        var id: String = String.empty(),
        @SerializedName("brand_campaign_id") var campaignId: String = String.empty(),
        var category: NewsFeedCategory,
        @SerializedName("deeplink") var deepLink: String = String.empty(),
        var image: String = String.empty(),
        var origin: String = String.empty(),
        var path: String = String.empty(),
        @SerializedName("terms_and_conditions") var termsAndConditions: String = String.empty(),
        var title: String = String.empty(),
        var type: String = String.empty(),
        var viewed: Boolean = false,
        var bannerIndex: Int = 0,
        var categoryIndex: Int = 0
)
