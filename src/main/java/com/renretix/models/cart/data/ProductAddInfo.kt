/*
 * Result of adding a product: its id, quantity, guid and a success flag.
 */
package com.renretix.models.cart.data

data class ProductAddInfo(val id: Long, val quantity: Int, val guid: String, val success: Boolean)
