package com.renretix.shopdetail.secondlayer.repository.network.response

import com.google.gson.annotations.SerializedName

/**
 * One product of a second-layer category, as the service sends it.
 */
data class GetSecondLayerProductResult(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("price") val price: Double = 0.0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("rating") val rating: Double? = null,
    @SerializedName("hasCustomPhoto") val hasCustomPhoto: Boolean = false,
    @SerializedName("applyDiscount") val applyDiscount: Boolean = false,
    @SerializedName("requiresAgeCheck") val requiresAgeCheck: Boolean = false,
    @SerializedName("index") val index: Int = 0,
    @SerializedName("isPriceFrom") val isPriceFrom: Boolean = false
)
