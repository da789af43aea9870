/*
 * Body for sending a tip on an order; Gson writes each field under a name equal to the property
 * name.
 */
package com.renretix.tips.services.dtos

import com.google.gson.annotations.SerializedName

data class SendTipRequest(
    @SerializedName("configurationId")
    val configurationId: String,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("userId")
    val userId: Long
)
