/*
 * Adapts a no-argument click callback into the presenter's onSearchExpandedClick call.
 */
package com.renretix.shoplist.ui.fragment

import com.renretix.shoplist.ui.presenter.ShopListPresenter

private class SearchExpandedClickAction(private val presenter: ShopListPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.onSearchExpandedClick()
    }
}
