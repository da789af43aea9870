/*
 * Reads the checkout state's cart result on every call and derives each answer from it. The lines
 * pass through toNewCartResult and then the item adapter, and the guid is empty when there is no
 * cart. Whether the cart has products comes from the summed quantity, so lines whose quantity is 0
 * leave the cart counting as empty.
 */
package com.renretix.cart.service.implementation.service

import com.renretix.cart.service.adapter.CartItemResultAdapter
import com.renretix.cart.service.contract.CartInfo
import com.renretix.cart.service.extension.toNewCartResult
import com.renretix.cart.service.implementation.session.utils.ContextWrapper
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.empty
import com.renretix.models.results.GetCartResult

/**
 * The products of the cart the service last answered (the checkout state's cart result).
 */
class CartServiceProductInfo(
    private val checkoutStateRepository: CheckoutStateRepository,
    private val cartItemResultAdapter: CartItemResultAdapter,
    @Suppress("UNUSED_PARAMETER") contextWrapper: ContextWrapper,
) : CartInfo {

    private val cart: GetCartResult?
        get() = checkoutStateRepository.cartResult

    override fun cartGuid(): String = cart?.guid ?: String.empty()

    override fun cartHasProducts(): Boolean = cartTotalProductQuantity() > 0

    override fun cartItemProducts(): List<CartItemData> =
        cart?.toNewCartResult()?.items.orEmpty().map { cartItemResultAdapter.transformToCartDataItem(it) }

    /**
     * For example, lines of quantity 2 and 3 give 5; no cart gives 0.
     */
    override fun cartTotalProductQuantity(): Int = cart?.items.orEmpty().sumOf { it.quantity }

    override fun cartProductWarning(): String? = cart?.productWarning

    /** The service's delivery time text, or its "min - max" minutes without one; null without a cart. */
    override fun deliveryTime(): String? = cart?.deliveryTime?.let {
        // A blank description, not only a null one, falls back to the minutes range.
        it.description?.takeIf { text -> text.isNotBlank() }
            ?: "${it.minMinutes} - ${it.maxMinutes}"
    }
}
