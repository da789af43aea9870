package com.renretix.cart.service.repository.models.ncr

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The brand campaign discount applied to the cart: its code and the message shown for it.
 */
data class BrandCampaignDiscount(
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?,
) : Serializable
