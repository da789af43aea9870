package com.renretix.cart.service.contract

import com.renretix.cart.service.repository.models.CartItemData

/**
 * The products of the current cart as its screens read them.
 */
interface CartInfo {
    fun cartGuid(): String

    fun cartHasProducts(): Boolean

    fun cartItemProducts(): List<CartItemData>

    /** How many units the cart holds, across all its lines. */
    fun cartTotalProductQuantity(): Int

    fun cartProductWarning(): String?

    /** The delivery time text of the cart, or null without a cart. */
    fun deliveryTime(): String?
}
