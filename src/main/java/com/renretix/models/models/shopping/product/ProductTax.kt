package com.renretix.models.models.shopping.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The tax a product's price carries: its rate (a percentage). */
data class ProductTax(
    @SerializedName("rate")
    val rate: Double? = null,
) : Serializable
