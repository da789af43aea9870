package com.renretix.models.models.plus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The body of a Plus subscription request, built by the subscribing screen: the plan it shows, the
 * user and the country the plans were asked for.
 */
class SubscriptionRequest(
    @SerializedName("planId") val planId: Int,
    @SerializedName("userId") val userId: Long,
    @SerializedName("countryId") val countryId: Long
) : Serializable
