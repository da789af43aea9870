package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult
import kotlin.jvm.internal.Lambda

internal class ShopListFwfFeatureLambda26(
    private val owner: ShopListFwfRequestFeatures,
) : Lambda<Unit>(1),
    Function1<FwfResult, Unit> {
    /**
     * Only the enabled flag is kept for the launcher tooltip.
     */
    override fun invoke(result: FwfResult) {
        owner.manager.currentState.fwfLauncherTooltip = result.isEnabled
    }
}
