/*
 * Stores a shop's stamp average in the session as the free-order average, then shows the header.
 */
package com.renretix.shopdetail.presenter

import com.renretix.models.models.shopping.Shop

/**
 * Lambda with presenter capture
 */
private class UpdateFreeOrderAverageAndShowHeader(private val presenter: MenuPresenter) : (Shop) -> Unit {
    override fun invoke(shop: Shop) {
        // Without stamps or an average, the session keeps its old value, and the header is still
        // shown.
        if (shop.stamps != null && shop.stamps?.average != null) {
            presenter.session.freeOrderAverage = shop.stamps?.average
        }
        presenter.view?.showHeader()
    }
}
