package com.renretix.courier.services.dtos

/**
 * A product of a purchase.
 */
data class Product(
    val id: String? = null,
    val name: String? = null,
    val category: String? = null,
    val brand: String? = null,
    val price: Double? = null,
    val quantity: Int? = null
)
