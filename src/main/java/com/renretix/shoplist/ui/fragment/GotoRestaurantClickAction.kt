/*
 * Adapts a no-argument click callback into the presenter's buttonGotoRestaurantClicked call.
 */
package com.renretix.shoplist.ui.fragment

import com.renretix.shoplist.ui.presenter.ShopListPresenter

private class GotoRestaurantClickAction(private val presenter: ShopListPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.buttonGotoRestaurantClicked()
    }
}
