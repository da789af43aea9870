/*
 * Answers from the session's cart products rather than from the service's answer, so it works
 * before any cart result exists. Only the guid and the delivery time also read the checkout state
 * repository. The context wrapper parameter is never used.
 */
package com.renretix.cart.service.implementation.session

import com.renretix.cart.service.adapter.MenuProductAdapter
import com.renretix.cart.service.contract.CartInfo
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.empty
import com.renretix.models.models.Session
import com.renretix.cart.service.implementation.session.utils.ContextWrapper

/**
 * The products of the session's cart (the ones the user added in this session), for the screens
 * that read the cart before the service answers.
 */
class CartProductInfo(
    private val session: Session,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val menuProductAdapter: MenuProductAdapter,
    @Suppress("UNUSED_PARAMETER") contextWrapper: ContextWrapper,
) : CartInfo {

    /**
     * The repository's guid is used only when the session's is null, and the result is empty when
     * both are null.
     */
    override fun cartGuid(): String = session.cart.clientGuid ?: checkoutStateRepository.cartGuid ?: String.empty()

    /**
     * Tests the list, not the counts, so a product whose count is 0 still makes this true.
     */
    override fun cartHasProducts(): Boolean = session.cart.products.isNotEmpty()

    override fun cartItemProducts(): List<CartItemData> = session.cart.products.map { menuProductAdapter.adapt(it) }

    /**
     * For example, counts of 2 and 1 give 3.
     */
    override fun cartTotalProductQuantity(): Int = session.cart.products.sumOf { it.count }

    override fun cartProductWarning(): String? = null

    /**
     * Null when no shop is selected.
     */
    override fun deliveryTime(): String? = checkoutStateRepository.selectedShop?.deliveryTimeSelected
}
