package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult
import kotlin.jvm.internal.Lambda

internal class ShopListFwfFeatureLambda40(
    private val owner: ShopListFwfRequestFeatures,
) : Lambda<Unit>(1),
    Function1<FwfResult, Unit> {
    /**
     * Only the enabled flag is kept.
     */
    override fun invoke(result: FwfResult) {
        owner.manager.currentState.fwfDisableSubscriptionPlus = result.isEnabled
    }
}
