/*
 * Asks the presenter's view, when one is attached, to show a menu holding a single second-layer
 * model built from the shop and its menu type.
 */
package com.renretix.shopdetail.presenter

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.entities.ui.SecondLayerUiModel
import com.renretix.models.models.shopping.Shop

/**
 * Lambda captures presenter
 */
private class ShowSecondLayerMenu(private val presenter: MenuPresenter) : (Shop) -> Unit {
    override fun invoke(shop: Shop) {
        presenter.view?.showMenu(listOf(SecondLayerUiModel(shop.id, shop.menuType.id.toNotNullable())), false)
    }
}
