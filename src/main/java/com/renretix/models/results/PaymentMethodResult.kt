package com.renretix.models.results

import java.io.Serializable

/**
 * The payment method a cart is set to pay with, with the data the method needs (paymentInfo).
 */
data class PaymentMethodResult(
    val id: Long,
    val name: String?,
    val paymentInfo: Map<String, String>?,
    val notes: String?,
    val amount: Double,
) : Serializable
