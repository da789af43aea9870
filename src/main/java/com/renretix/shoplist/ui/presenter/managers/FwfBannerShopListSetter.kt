/*
 * Copies the isEnabled value of each FwfResult it is invoked with into the owner's current state,
 * as fwfBannerShopList.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class FwfBannerShopListSetter(
    private val owner: ShopListFwfRequestFeatures,
) : (FwfResult) -> Unit {
    override fun invoke(result: FwfResult) {
        owner.manager.currentState.fwfBannerShopList = result.isEnabled
    }
}
