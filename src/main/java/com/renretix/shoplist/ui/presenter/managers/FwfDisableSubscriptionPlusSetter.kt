/*
 * Each invocation overwrites fwfDisableSubscriptionPlus on the owner manager's current state with
 * the result's isEnabled, so the latest result wins.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class FwfDisableSubscriptionPlusSetter(
    private val owner: ShopListFwfRequestFeatures,
) : (FwfResult) -> Unit {
    override fun invoke(result: FwfResult) {
        owner.manager.currentState.fwfDisableSubscriptionPlus = result.isEnabled
    }
}
