/*
 * Models a payment instrument read back through Gson, pairing the card with its wallet, payment
 * campaigns, status and user.
 */
package com.renretix.payment.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.payment.businesslogic.entities.CardInstrument
import com.renretix.payment.businesslogic.entities.PaymentCampaign
import com.renretix.payment.businesslogic.entities.Wallet

/**
 * date_created and date_updated carry no annotation, so their Kotlin names are the JSON keys, and
 * they stay unparsed strings; paymentRouteId is read as a nullable String, not the Long the
 * request sends.
 */
data class PaymentInstrumentsResponse(
    val card: CardInstrument,
    val date_created: String?,
    val date_updated: String?,
    val id: Int,
    @SerializedName("payment_campaigns")
    val paymentCampaigns: List<PaymentCampaign>,
    @SerializedName("payment_method_id")
    val paymentMethodId: Int,
    @SerializedName("payment_method_type")
    val paymentMethodType: String,
    @SerializedName("payment_route_id")
    val paymentRouteId: String?,
    @SerializedName("psp_auth_token")
    val pspAuthToken: String?,
    val reusable: Boolean,
    val status: String,
    @SerializedName("user_id")
    val userId: Long,
    val wallet: Wallet
)
