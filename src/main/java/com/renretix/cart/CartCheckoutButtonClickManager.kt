/*
 * Holds the cart view, the checkout state and the shop, which are set through its setters before
 * the button is configured or tapped. A missing view makes configurePrice do nothing, and a
 * missing shop makes continueCheckoutFlow do nothing.
 */
package com.renretix.cart

import com.renretix.cart.service.CartManager
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.Shop
import com.renretix.presenters.CartContract
import java.util.Locale

/**
 * The cart's checkout button: shows the cart's total, or what is missing to reach the shop's minimum (and is then
 * disabled); a tap goes on to the checkout for a logged user, to the login otherwise.
 */
class CartCheckoutButtonClickManager(
    private val session: Session,
    private val cartManager: CartManager,
    private val locationDataRepository: LocationDataRepository
) : ICartCheckoutButtonClickManager {

    private var cartView: CartContract.View? = null
    private var checkoutStateRepository: CheckoutStateRepository? = null
    private var shop: Shop? = null

    override fun setCartView(cartView: CartContract.View) {
        this.cartView = cartView
    }

    override fun setUpCheckoutModel(checkoutStateRepository: CheckoutStateRepository, shop: Shop) {
        this.checkoutStateRepository = checkoutStateRepository
        this.shop = shop
    }

    override fun configurePrice(shop: Shop) {
        val view = cartView ?: return
        // A missing checkout state or cart result counts as nothing missing, so the button is
        // enabled.
        val missing = checkoutStateRepository?.cartResult?.needsToAdd ?: 0.0
        // The total label is set from the cart manager's callback, apart from the enabling below;
        // a null cost info shows 0.00.
        cartManager.getCartCostInfo { costInfo ->
            view.setTvPrice(price(costInfo?.cartTotal() ?: 0.0))
        }
        // With the minimum enabled, needsToAdd 3.5 shows 3.50 missing next to the minimum and
        // disables the button, while needsToAdd 0 enables it.
        if (shop.isMinDeliveryEnabled && missing > 0) {
            view.setUpCheckOutButtonWhenMinimumDidNotReach(price(missing), price(shop.minDeliveryAmount ?: 0.0))
            view.setUpCheckoutButtonEnabled(false)
        } else {
            view.setUpCheckoutButtonEnabled(true)
        }
    }

    override fun configureDeliveryAndTimeSelectors() {
        cartView?.setUpMyRequestHeader()
    }

    override fun onCartCheckoutButtonTapped() {
        if (session.isLogged) continueCheckoutFlow() else cartView?.goToLoginScreen()
    }

    override fun continueCheckoutFlow() {
        // Uses the shop from setUpCheckoutModel, not the one passed to configurePrice.
        shop?.let { cartView?.continueOCCV2Flow(it) }
    }

    /**
     * Uses the default locale, so currency "$" with 12.5 gives "$ 12.50", with the locale's
     * decimal separator.
     */
    private fun price(amount: Double) = String.format(Locale.getDefault(), "%s %.2f", locationDataRepository.getCurrency(), amount)
}
