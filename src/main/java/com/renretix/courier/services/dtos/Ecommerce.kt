package com.renretix.courier.services.dtos

/**
 * The "ecommerce" object of a purchase event sent by the courier web form: the currency and the
 * purchase.
 */
data class Ecommerce(
    val currencyCode: String? = null,
    val purchase: Purchase? = null
)
