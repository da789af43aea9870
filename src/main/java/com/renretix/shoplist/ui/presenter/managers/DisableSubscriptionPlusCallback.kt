/*
 * Copies the enabled state of a feature-flag result into the manager's current state as
 * fwfDisableSubscriptionPlus.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class DisableSubscriptionPlusCallback(private val outerClass: CountryDependantFeaturesCallback) : (FwfResult) -> Unit {
    override fun invoke(fwfResult: FwfResult) {
        outerClass.manager.currentState.fwfDisableSubscriptionPlus = fwfResult.isEnabled
    }

}
