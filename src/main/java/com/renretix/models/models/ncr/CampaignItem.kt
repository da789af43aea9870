/*
 * Models one campaign entry from JSON as an id, type, tag and optional numeric value, and is
 * Serializable.
 */
package com.renretix.models.models.ncr

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import java.io.Serializable

data class CampaignItem(
    @SerializedName("id")
    val id: String = String.empty(),
    @SerializedName("type")
    val type: String = String.empty(),
    @SerializedName("tag")
    val tag: String = String.empty(),
    @SerializedName("value")
    val value: Double? = null
) : Serializable {
    /**
     * These are known strings for the type field, but type is a plain String, so other values
     * parse too.
     */
    companion object {
        const val TYPE_BEFORE_PRICE = "beforePrice"
        const val TYPE_FREE_SHIPPING_FEE = "freeShippingFee"
        const val TYPE_DISCOUNT = "percentageDiscount"
    }
}
