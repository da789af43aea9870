/*
 * Carries a restaurant id with an optional point and payment-methods string. The voucher flag
 * defaults to true.
 */
package com.renretix.detail.services.dto

data class RestaurantByIdRequest(
    val id: Long,
    val point: Point? = null,
    val includePaymentMethods: String? = null,
    val newVoucherVersion: Boolean? = true
)
