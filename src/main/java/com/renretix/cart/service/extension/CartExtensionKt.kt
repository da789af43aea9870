@file:JvmName("CartExtensionKt")

package com.renretix.cart.service.extension

import com.renretix.cart.service.repository.models.GetCartResult

/**
 * Sums quantities rather than counting lines, so quantities 2 and 3 give 5. Null items give 0.
 */
fun GetCartResult.productQuantity(): Int =
    this.items?.sumOf { cartItemsResult -> cartItemsResult.quantity } ?: 0

fun com.renretix.models.results.GetCartResult.productQuantity(): Int =
    this.items?.sumOf { cartItemsResult -> cartItemsResult.quantity } ?: 0

/** This cart in the shape the checkout state keeps. */
fun GetCartResult.toOldCartResult(): com.renretix.models.results.GetCartResult = CartExtension.toOldCartResult(this)

/** The checkout state's cart in the shape the cart service answers with. */
fun com.renretix.models.results.GetCartResult.toNewCartResult(): GetCartResult = CartExtension.toNewCartResult(this)
