/*
 * Forwards a paging trigger to the menu presenter's pagingInvoked handler.
 */
package com.renretix.shopdetail

import com.renretix.shopdetail.presenter.MenuPresenter

class PagingInvokedAction(private val presenter: MenuPresenter) : () -> Unit {
    override fun invoke() = presenter.pagingInvoked()
}
