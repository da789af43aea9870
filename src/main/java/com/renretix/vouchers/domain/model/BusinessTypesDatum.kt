package com.renretix.vouchers.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A vertical (business type) where a coupon is valid, with the name and image shown for it.
 */
data class BusinessTypesDatum(
    @SerializedName("businessType")
    val businessType: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("image")
    val image: String
) : Serializable
