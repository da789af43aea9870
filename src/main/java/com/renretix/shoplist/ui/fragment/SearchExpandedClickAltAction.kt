/*
 * Adapts a no-argument click callback into onSearchExpandedClick, the same call
 * SearchExpandedClickAction makes.
 */
package com.renretix.shoplist.ui.fragment

import com.renretix.shoplist.ui.presenter.ShopListPresenter

private class SearchExpandedClickAltAction(private val presenter: ShopListPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.onSearchExpandedClick()
    }
}
