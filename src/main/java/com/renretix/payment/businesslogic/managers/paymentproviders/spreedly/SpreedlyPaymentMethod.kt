package com.renretix.payment.businesslogic.managers.paymentproviders.spreedly

import com.google.gson.annotations.SerializedName

/**
 * The card Spreedly keeps: its token and the card's fingerprint.
 */
data class SpreedlyPaymentMethod(
    @SerializedName("token")
    val token: String,
    @SerializedName("fingerprint")
    val fingerprint: String?,
    @SerializedName("last_four_digits")
    val lastFourDigits: String?
)
