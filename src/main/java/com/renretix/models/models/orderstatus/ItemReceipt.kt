package com.renretix.models.models.orderstatus

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.shopping.product.SubsidizedProduct
import java.io.Serializable

/**
 * A line of an order's receipt: the product, how many, what it cost, and its subsidy when the product was sold below its price.
 */
data class ItemReceipt(
    @SerializedName("total")
    val total: Double = 0.0,
    @SerializedName("subsidizedProduct")
    val subsidizedProduct: SubsidizedProduct? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("quantity")
    val quantity: Int = 1
) : Serializable
