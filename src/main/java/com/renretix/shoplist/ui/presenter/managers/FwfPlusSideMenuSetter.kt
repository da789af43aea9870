/*
 * Copies a feature result's isEnabled flag into manager.currentState.fwfPlusSideMenu, replacing
 * whatever it held before.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class FwfPlusSideMenuSetter(private val outer: RequestFeaturesConfigurer) : (FwfResult) -> Unit {
    override fun invoke(featureSession: FwfResult) {
        outer.manager.currentState.fwfPlusSideMenu = featureSession.isEnabled
    }
}
