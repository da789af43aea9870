package com.renretix.models.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Asks Spreedly to keep a new card: the merchant's environment key and the card's data.
 */
data class SpreedlyTransactionGenerateDT(
    @SerializedName("environment_key") val environmentKey: String,
    @SerializedName("payment_method") val paymentMethod: SpreedlyCreditCardDT,
    @SerializedName("retained") val retained: Boolean = true
)

data class SpreedlyCreditCardDT(
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("verification_value") val verificationValue: String?,
    @SerializedName("month") val month: String?,
    @SerializedName("year") val year: String?
)
