package com.renretix.models.results

import com.google.gson.annotations.SerializedName

/**
 * The loyalty programs of the user's country, each with the user's subscription to it, and the
 * country's banner for the section.
 */
data class SubscriptionsResult(
    @SerializedName("subscriptions") val subscriptions: List<ProgramSubscriptionResult> = emptyList(),
    @SerializedName("countryBannerUrl") val countryBannerUrl: String? = null,
)
