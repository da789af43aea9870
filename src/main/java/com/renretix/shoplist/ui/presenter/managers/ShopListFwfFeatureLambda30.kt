package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult
import kotlin.jvm.internal.Lambda

internal class ShopListFwfFeatureLambda30(
    private val owner: ShopListFwfRequestFeatures,
) : Lambda<Unit>(1),
    Function1<FwfResult, Unit> {
    /**
     * Only the enabled flag is kept.
     */
    override fun invoke(result: FwfResult) {
        owner.manager.currentState.fwfProductListEnable = result.isEnabled
    }
}
