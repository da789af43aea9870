package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult
import kotlin.jvm.internal.Lambda

internal class ShopListFwfFeatureLambda31(
    private val owner: ShopListFwfRequestFeatures,
) : Lambda<Unit>(1),
    Function1<FwfResult, Unit> {
    /**
     * Keyed by the result's own name, so one instance can serve any flag.
     */
    override fun invoke(result: FwfResult) {
        owner.manager.launcherSupportFlagManager.addEnableValue(result.name, result.isEnabled)
    }
}
