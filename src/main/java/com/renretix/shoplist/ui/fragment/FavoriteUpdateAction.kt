/*
 * Forwards an item id and its new favorite state to the presenter's updateFavoriteByUser.
 */
package com.renretix.shoplist.ui.fragment

import com.renretix.shoplist.ui.presenter.ShopListPresenter

private class FavoriteUpdateAction(private val presenter: ShopListPresenter) : Function2<Long, Boolean, Unit> {
    override fun invoke(id: Long, isFavorite: Boolean) {
        presenter.updateFavoriteByUser(id, isFavorite)
    }
}
