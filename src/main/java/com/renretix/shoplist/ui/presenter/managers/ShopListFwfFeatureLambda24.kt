package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult
import kotlin.jvm.internal.Lambda

internal class ShopListFwfFeatureLambda24(
    private val owner: ShopListFwfRequestFeatures,
) : Lambda<Unit>(1),
    Function1<FwfResult, Unit> {
    /**
     * Stores the whole result rather than a boolean, so its other fields stay available.
     */
    override fun invoke(result: FwfResult) {
        owner.manager.currentState.fwfShopDetailSortingMenu = result
    }
}
