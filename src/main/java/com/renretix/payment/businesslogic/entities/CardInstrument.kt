package com.renretix.payment.businesslogic.entities

import com.google.gson.annotations.SerializedName

/**
 * The card of a payment instrument.
 */
data class CardInstrument(
    @SerializedName("bin")
    val bin: String?,
    @SerializedName("suffix")
    val suffix: String?,
    @SerializedName("holder_name")
    val holderName: String?,
    @SerializedName("expiration")
    val expiration: String?,
    @SerializedName("card_type")
    val cardType: String?,
    @SerializedName("provider_card_id")
    val providerCardId: String?
)
