package com.renretix.models.models.orderstatus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An order's receipt (the order service's detail of an order): its products, its totals lines
 * (subtotal, shipping, discounts, total), and how it was paid and where it went.
 */
data class OrderStatusReceipt(
    @SerializedName("orderId")
    val orderId: Long = 0L,
    @SerializedName("details")
    val details: List<ItemReceipt> = emptyList(),
    @SerializedName("totalDetails")
    val totalDetails: List<TotalDetail> = emptyList(),
    @SerializedName("total")
    val total: Double = 0.0,
    @SerializedName("paymentMethod")
    val paymentMethod: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("cashBack")
    val cashBack: Double = 0.0
) : Serializable {

    /**
     * A totals line; type is how the receipt shows it: 0 amount, 1 discount, 2 total, 3 shipping,
     * 4 other charge, 5 plus discount.
     */
    data class TotalDetail(
        @SerializedName("description")
        val description: String = "",
        @SerializedName("amount")
        val amount: Double = 0.0,
        @SerializedName("type")
        val type: Int = 0
    ) : Serializable
}
