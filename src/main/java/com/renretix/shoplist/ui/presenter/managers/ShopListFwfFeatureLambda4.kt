package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult
import kotlin.jvm.internal.Lambda

internal class ShopListFwfFeatureLambda4(
    private val owner: ShopListFwfRequestFeatures,
) : Lambda<Unit>(1),
    Function1<FwfResult, Unit> {
    /**
     * Stores the whole result, not just isEnabled, so later readers can reach its other fields.
     */
    override fun invoke(result: FwfResult) {
        owner.manager.currentState.fwfPickupPoint = result
    }
}
