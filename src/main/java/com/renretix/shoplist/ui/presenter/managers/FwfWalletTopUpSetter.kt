/*
 * Copies each result's isEnabled into the manager's walletConfiguration.isTopUpEnabled, not into
 * currentState like the other setters here.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class FwfWalletTopUpSetter(
    private val owner: ShopListFwfRequestFeatures,
) : (FwfResult) -> Unit {
    override fun invoke(result: FwfResult) {
        owner.manager.walletConfiguration.isTopUpEnabled = result.isEnabled
    }
}
