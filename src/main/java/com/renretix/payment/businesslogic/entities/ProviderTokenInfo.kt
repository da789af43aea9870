package com.renretix.payment.businesslogic.entities

import com.google.gson.annotations.SerializedName

/**
 * What a payment provider answered to a card's tokenization, reported for the user and device.
 */
data class ProviderTokenInfo(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("device_data")
    val deviceData: String?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("provider")
    val provider: String,
    @SerializedName("native")
    val native: Boolean,
    @SerializedName("card_id")
    val cardId: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("message")
    val message: String?
)
