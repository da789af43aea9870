/*
 * Adapts a no-argument callback into the presenter's pagingInvoked call.
 */
package com.renretix.shoplist.ui.fragment

import com.renretix.shoplist.ui.presenter.ShopListPresenter

private class PagingInvokedAction(private val presenter: ShopListPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.pagingInvoked()
    }
}
