package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult
import kotlin.jvm.internal.Lambda

internal class ShopListFwfFeatureLambda39(
    private val owner: ShopListFwfRequestFeatures,
) : Lambda<Unit>(1),
    Function1<FwfResult, Unit> {
    /**
     * Passes the flag straight to the wallet configuration instead of the current state.
     */
    override fun invoke(result: FwfResult) {
        owner.manager.walletConfiguration.isTopUpEnabled = result.isEnabled
    }
}
