/*
 * Copies a feature-flag result's enabled state onto the session's fwfSpreedly field rather than
 * onto the current state.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class SpreedlySessionCallback(private val outerClass: CountryDependantFeaturesCallback) : (FwfResult) -> Unit {
    override fun invoke(fwfResult: FwfResult) {
        outerClass.manager.session.fwfSpreedly = fwfResult.isEnabled
    }

}
