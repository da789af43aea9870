/*
 * Completes an order by handing converted cart data to the repository and relaying its outcome to
 * the caller's success or error callback.
 */
package com.renretix.cart.service.order

import com.renretix.cart.service.extension.convertCartToOrder
import com.renretix.cart.service.repository.CartRepository
import com.renretix.cart.service.repository.models.CartOrderData
import com.renretix.models.errors.ConnectionError
import com.renretix.models.results.CartToOrderResult

internal class ProcessOrder(private val cartRepository: CartRepository) : OrderContract {

    override fun completeOrder(
        cartOrderData: CartOrderData,
        success: (CartToOrderResult) -> Unit,
        error: (ConnectionError) -> Unit,
    ) {
        // The error lambda ignores its first and third arguments and substitutes
        // ConnectionError.default when the repository gives no ConnectionError, so the caller's
        // error callback never receives null.
        cartRepository.convertCartToOrder(
            cartOrderData.convertCartToOrder(),
            success = { response ->
                success(response)
            },
            error = { _, response, _ ->
                error(response ?: ConnectionError.default)
            })
    }
}
