package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.utils.FwfUtil
import kotlin.jvm.internal.Lambda

internal class ShopListFwfFeatureLambda28(
    private val owner: ShopListFwfRequestFeatures,
) : Lambda<Unit>(1),
    Function1<FwfResult, Unit> {
    /**
     * Wraps the full result in FwfUtil instead of storing a plain boolean.
     */
    override fun invoke(result: FwfResult) {
        owner.manager.currentState.groceriesFlags.flagLauncherHideVerticalsBottomSheet = FwfUtil(result)
    }
}
