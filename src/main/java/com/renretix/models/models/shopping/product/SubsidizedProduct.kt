package com.renretix.models.models.shopping.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The subsidy of a product sold below its price: the price it had before (its own price is the
 * subsidized one).
 */
data class SubsidizedProduct(
    @SerializedName("originalPrice")
    val originalPrice: Double = 0.0
) : Serializable
