/*
 * Models an order still in progress as read by Gson, with each JSON key named through
 * @SerializedName and marked @Expose, and implements Serializable. Every constructor parameter has
 * a default, so Kotlin also generates a no-argument constructor, and keys absent from the JSON
 * keep these defaults.
 */
package com.renretix.models.models.orderstatus

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import com.renretix.models.models.orderstatus.orderstatusreview.ReviewDelayFlag
import com.renretix.models.models.payment.PaymentMethod

import java.io.Serializable
import java.util.Locale

data class OrderInProgress(
    @SerializedName(value = "from")
    @Expose
    val from: String = String.empty(),

    @SerializedName(value = "type")
    @Expose
    val type: String? = null,

    @SerializedName(value = "expected")
    @Expose
    val expected: String? = null,

    @SerializedName(value = "stateDescription")
    @Expose
    val stateDescription: String? = null,

    @SerializedName(value = "id")
    @Expose
    val id: String = String.empty(),

    @SerializedName(value = "restaurantName")
    @Expose
    val restaurantName: String = String.empty(),

    @SerializedName(value = "countryId")
    @Expose
    val countryId: Int = 0,

    @SerializedName(value = "totalAmount")
    @Expose
    val totalAmount: Double = 0.toDouble(),

    @SerializedName(value = "total")
    @Expose
    var total: Double = 0.toDouble(),

    @SerializedName(value = "shippingAmount")
    @Expose
    val shippingAmount: Double = 0.toDouble(),

    @SerializedName(value = "paymentMethod")
    @Expose
    var paymentMethod: PaymentMethod? = null,

    @SerializedName(value = "to")
    @Expose
    val to: String = String.empty(),

    @SerializedName(value = "state")
    @Expose
    val state: String? = null,

    @SerializedName(value = "code")
    @Expose
    val code: String? = null,

    @SerializedName(value = "recentlyFinished")
    @Expose
    val recentlyFinished: Boolean = false,

    @SerializedName(value = "businessType")
    @Expose
    val verticalType: String = String.empty(),

    var reviewDelayFlag: ReviewDelayFlag? = null
) : Serializable {

    // Lowercases both sides under Locale.ROOT, so the match ignores case and the device locale,
    // e.g. "Food" equals "FOOD".
    fun isVerticalType(currentVerticalType: String): Boolean = verticalType.lowercase(Locale.ROOT) == currentVerticalType.lowercase(Locale.ROOT)
}
