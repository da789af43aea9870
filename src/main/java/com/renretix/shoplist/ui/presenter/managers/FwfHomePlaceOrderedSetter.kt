package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class FwfHomePlaceOrderedSetter(
    private val owner: ShopListFwfRequestFeatures,
    private val flagHomePlaceOrdered: String,
) : (FwfResult) -> Unit {
    /**
     * Keyed by the captured flagHomePlaceOrdered, not by result.name, so the stored key never
     * depends on the result.
     */
    override fun invoke(result: FwfResult) {
        owner.manager.launcherSupportFlagManager.addEnableValue(flagHomePlaceOrdered, result.isEnabled)
    }
}
