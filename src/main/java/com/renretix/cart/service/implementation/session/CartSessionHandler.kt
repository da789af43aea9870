package com.renretix.cart.service.implementation.session

import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.product.MenuProduct

/**
 * Keeps the session's cart (the products the user added, each under its cart line guid) in step
 * with the cart service's answers.
 */
class CartSessionHandler(
    private val session: Session,
    private val checkoutStateRepository: CheckoutStateRepository,
) {

    /** Adds the product as a new line; the session cart takes the current cart's guid. */
    fun addCartItem(menuProduct: MenuProduct, @Suppress("UNUSED_PARAMETER") isPickUp: Boolean) {
        val cart = session.cart
        cart.clientGuid = checkoutStateRepository.cartGuid ?: cart.clientGuid
        cart.products.add(menuProduct)
    }

    /** Replaces the line of the same guid with the product as now configured. */
    fun updateCartItem(menuProduct: MenuProduct) {
        val products = session.cart.products
        val index = products.indexOfFirst { it === menuProduct || (it.guid != null && it.guid == menuProduct.guid) }
        if (index >= 0) products[index] = menuProduct else products.add(menuProduct)
    }

    fun removeCartItem(menuProduct: MenuProduct) {
        session.cart.products.removeAll { it === menuProduct || (it.guid != null && it.guid == menuProduct.guid) }
    }
}
