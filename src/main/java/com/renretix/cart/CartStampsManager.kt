package com.renretix.cart

import com.renretix.models.models.Session
import com.renretix.models.models.shopping.Shop
import com.renretix.presenters.CartContract

/**
 * The shop's stamp card in the cart: a full card makes the order free up to the card's average (shown as such),
 * otherwise the card is offered; without stamps (or for a country without them) it is hidden.
 */
class CartStampsManager(private val session: Session) {

    private var cartView: CartContract.View? = null

    fun start(cartView: CartContract.View) {
        this.cartView = cartView
    }

    fun onCartStampClick(shop: Shop) {
        val view = cartView ?: return
        val stamps = shop.stamps
        when {
            stamps == null || !session.stampsEnabled() -> view.hideCartStamps()
            !session.isLogged -> view.goToLoginScreen()
            stamps.has == stamps.needed -> {
                view.setUpStampTextAsFreeOrder(shop, stamps.average ?: 0.0)
                view.showStampFree()
            }
            else -> view.showStampOnboard()
        }
    }
}
