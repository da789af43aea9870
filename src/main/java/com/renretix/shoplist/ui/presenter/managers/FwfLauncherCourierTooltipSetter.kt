package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class FwfLauncherCourierTooltipSetter(
    private val owner: ShopListFwfRequestFeatures,
) : (FwfResult) -> Unit {
    /**
     * Keyed by the result's own name, so one instance can serve any flag.
     */
    override fun invoke(result: FwfResult) {
        owner.manager.launcherSupportFlagManager.addEnableValue(result.name, result.isEnabled)
    }
}
