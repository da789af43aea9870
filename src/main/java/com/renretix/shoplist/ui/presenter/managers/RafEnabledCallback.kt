/*
 * Passes a feature-flag result's enabled state to the manager's rafConfiguration through
 * setEnabled.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class RafEnabledCallback(private val outerClass: CountryDependantFeaturesCallback) : (FwfResult) -> Unit {
    override fun invoke(fwfResult: FwfResult) {
        outerClass.manager.rafConfiguration.setEnabled(fwfResult.isEnabled)
    }
}
