/*
 * Writes a feature-flag result's enabled state into the current state's fwfRegisterNewPartner
 * field.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class RegisterNewPartnerCallback(private val outerClass: CountryDependantFeaturesCallback) : (FwfResult) -> Unit {
    override fun invoke(fwfResult: FwfResult) {
        outerClass.manager.currentState.fwfRegisterNewPartner = fwfResult.isEnabled
    }

}
