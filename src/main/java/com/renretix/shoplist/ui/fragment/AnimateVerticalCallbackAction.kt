/*
 * Adapts a no-argument callback into a call to the presenter's callbackAnimateVertical.
 */
package com.renretix.shoplist.ui.fragment

import com.renretix.shoplist.ui.presenter.ShopListPresenter

private class AnimateVerticalCallbackAction(private val presenter: ShopListPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.callbackAnimateVertical()
    }
}
