/*
 * Adapts the presenter's pagingInvoked into a no-argument function, forwarding every invocation.
 */
package com.renretix.shoplist.ui.activity

import com.renretix.shoplist.ui.presenter.SearchExpandedPresenter

internal class SearchExpandedPagingInvoker(
    private val presenter: SearchExpandedPresenter,
) : Function0<Unit> {
    override operator fun invoke() {
        presenter.pagingInvoked()
    }
}
