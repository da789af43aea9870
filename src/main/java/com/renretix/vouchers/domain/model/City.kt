package com.renretix.vouchers.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A city where a coupon is valid.
 */
data class City(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
) : Serializable
