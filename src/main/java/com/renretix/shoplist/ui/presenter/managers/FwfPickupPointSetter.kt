/*
 * Stores the whole FwfResult as fwfPickupPoint rather than only isEnabled, so readers get every
 * field it carries.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class FwfPickupPointSetter(
    private val owner: ShopListFwfRequestFeatures,
) : (FwfResult) -> Unit {
    override fun invoke(result: FwfResult) {
        owner.manager.currentState.fwfPickupPoint = result
    }
}
