/*
 * Identifies a restaurant by its link string instead of an id, with an optional point and
 * payment-methods string.
 */
package com.renretix.detail.services.dto

data class RestaurantByLinkRequest(
    val link: String,
    val point: Point? = null,
    val includePaymentMethods: String? = null
)
