package com.renretix.models.models.plus

import com.google.gson.annotations.SerializedName

/**
 * The user's Plus state in a country: whether the user is subscribed, and the subscriptions.
 */
data class SubscriptionResult(
    @SerializedName("subscribed") val isSubscribed: Boolean = false,
    @SerializedName("subscriptions") val subscriptions: List<Subscription>? = null
)
