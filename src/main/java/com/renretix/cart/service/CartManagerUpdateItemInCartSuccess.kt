/*
 * Success callback for a cart-item update that copies the returned cart into the manager's session
 * handler, checkout state and has-items flag, emits an update event, and then hands the result to
 * the caller.
 */
package com.renretix.cart.service

import com.renretix.cart.service.extension.CartExtension
import com.renretix.cart.service.extension.productQuantity
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.cart.service.repository.models.GetCartResult
import com.renretix.models.cart.event.CartEvent
import com.renretix.models.models.shopping.product.MenuProduct

private class CartManagerUpdateItemInCartSuccess(
    private val product: MenuProduct,
    private val manager: CartManager,
    private val cartItemData: CartItemData,
    private val onSuccess: (GetCartResult) -> Unit,
    private val onError: (Throwable) -> Unit,
) : (GetCartResult) -> Unit {
    override fun invoke(result: GetCartResult) {
        with(manager) {
            cartSessionHandler.updateCartItem(product)
            // The checkout repository receives the result as converted by
            // CartExtension.toOldCartResult, not the raw result.
            checkoutStateRepository.setCartResult(CartExtension.toOldCartResult(result))
            // Any quantity above zero sets the flag to true; a quantity of 0 sets it to false.
            _onCartHasItems.value = result.productQuantity() > 0
            notifyCartEvent(CartEvent.Updated(result.guid, result.restaurant.toLong()))
            // The caller's callback runs last, after manager state and the event have been
            // updated.
            onSuccess(result)
        }
    }
}
