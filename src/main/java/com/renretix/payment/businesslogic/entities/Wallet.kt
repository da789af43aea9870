/*
 * A wallet read from JSON; each field, even the id, may be null when the key is absent.
 */
package com.renretix.payment.businesslogic.entities

import com.google.gson.annotations.SerializedName

data class Wallet(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("balance")
    val balance: Double?,
    @SerializedName("currency")
    val currency: String?
)
