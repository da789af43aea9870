/*
 * Describes one payment method; Gson reads the three Any-typed fields as generic maps, lists or
 * primitives, following the JSON shape.
 */
package com.renretix.payment.services.dtos

import com.google.gson.annotations.SerializedName

data class PaymentMethod(
    @SerializedName("card_schemes")
    val cardSchemes: Any,
    @SerializedName("payment_instruments")
    val paymentInstruments: Any,
    @SerializedName("required_fields")
    val requiredFields: Any,
    val id: Int,
    val name: String,
    val selected: Boolean
)
