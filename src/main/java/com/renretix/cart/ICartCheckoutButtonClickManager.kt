package com.renretix.cart

import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.shopping.Shop
import com.renretix.presenters.CartContract

/**
 * The cart's checkout button: its price and state for the shop's minimum, and where a tap on it goes.
 */
interface ICartCheckoutButtonClickManager {

    fun setCartView(cartView: CartContract.View)

    fun setUpCheckoutModel(checkoutStateRepository: CheckoutStateRepository, shop: Shop)

    fun configurePrice(shop: Shop)

    fun configureDeliveryAndTimeSelectors()

    fun onCartCheckoutButtonTapped()

    fun continueCheckoutFlow()
}
