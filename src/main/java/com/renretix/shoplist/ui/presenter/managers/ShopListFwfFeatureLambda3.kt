package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult
import kotlin.jvm.internal.Lambda

internal class ShopListFwfFeatureLambda3(
    private val owner: ShopListFwfRequestFeatures,
) : Lambda<Unit>(1),
    Function1<FwfResult, Unit> {
    /**
     * Keeps only the enabled flag; the rest of the result is dropped.
     */
    override fun invoke(result: FwfResult) {
        owner.manager.currentState.fwfBannerShopList = result.isEnabled
    }
}
