/*
 * Stores the whole FwfResult as fwfShopDetailSortingMenu rather than only isEnabled, so readers
 * get every field it carries.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class FwfShopDetailSortingMenuSetter(
    private val owner: ShopListFwfRequestFeatures,
) : (FwfResult) -> Unit {
    override fun invoke(result: FwfResult) {
        owner.manager.currentState.fwfShopDetailSortingMenu = result
    }
}
