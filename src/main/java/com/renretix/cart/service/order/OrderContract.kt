/*
 * Declares how checkout data becomes an order; the outcome comes back through the callbacks, as a
 * result or a connection error.
 */
package com.renretix.cart.service.order

import com.renretix.cart.service.repository.models.CartOrderData
import com.renretix.models.errors.ConnectionError
import com.renretix.models.results.CartToOrderResult

/** Turns the cart into an order. */
internal interface OrderContract {
    fun completeOrder(
        cartOrderData: CartOrderData,
        success: (CartToOrderResult) -> Unit,
        error: (ConnectionError) -> Unit,
    )
}
