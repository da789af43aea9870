package com.renretix.courier.services.dtos

/**
 * The purchase of an ecommerce event: the transaction and its products.
 */
data class Purchase(
    val actionField: ActionField? = null,
    val products: List<Product>? = null
)
