/*
 * Stores a feature-flag result's enabled state in the shared current state's fwfPlusSideMenu
 * field.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class PlusSideMenuEnabledCallback(private val outerClass: CountryDependantFeaturesCallback) : (FwfResult) -> Unit {
    override fun invoke(fwfResult: FwfResult) {
        outerClass.manager.currentState.fwfPlusSideMenu = fwfResult.isEnabled
    }

}
