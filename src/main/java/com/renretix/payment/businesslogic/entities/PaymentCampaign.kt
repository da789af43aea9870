/*
 * A payment campaign read from JSON: its id, plus a name and discount that may be absent.
 */
package com.renretix.payment.businesslogic.entities

import com.google.gson.annotations.SerializedName

data class PaymentCampaign(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("discount")
    val discount: Double?
)
