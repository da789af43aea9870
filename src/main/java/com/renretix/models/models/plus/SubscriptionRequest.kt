package com.renretix.models.models.plus

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.payment.CreditCard
import java.io.Serializable

/**
 * The body of a Plus subscription request, built by the subscribing screen: the plan it shows, the
 * user, the country the plans were asked for and the card the Plus card form gave.
 */
class SubscriptionRequest(
    @SerializedName("planId") val planId: Int,
    @SerializedName("userId") val userId: Long,
    @SerializedName("countryId") val countryId: Long,
    @SerializedName("creditCard") val creditCard: CreditCard?
) : Serializable
