package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult
import kotlin.jvm.internal.Lambda

internal class ShopListFwfFeatureLambda32(
    private val owner: ShopListFwfRequestFeatures,
    private val flagHomePlaceOrdered: String,
) : Lambda<Unit>(1),
    Function1<FwfResult, Unit> {
    /**
     * Keyed by the captured flagHomePlaceOrdered, not by result.name, so the stored key never
     * depends on the result.
     */
    override fun invoke(result: FwfResult) {
        owner.manager.launcherSupportFlagManager.addEnableValue(flagHomePlaceOrdered, result.isEnabled)
    }
}
