/*
 * Turns a no-argument click callback into the presenter's onFilterClick call.
 */
package com.renretix.shoplist.ui.fragment

import com.renretix.shoplist.ui.presenter.ShopListPresenter

private class FilterClickAction(private val presenter: ShopListPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.onFilterClick()
    }
}
