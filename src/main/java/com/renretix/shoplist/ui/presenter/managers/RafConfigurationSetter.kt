/*
 * Copies a feature result's isEnabled flag into manager.rafConfiguration.isEnabled rather than
 * into currentState.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class RafConfigurationSetter(private val outer: RequestFeaturesConfigurer) : (FwfResult) -> Unit {
    override fun invoke(featureSession: FwfResult) {
        outer.manager.rafConfiguration.isEnabled = featureSession.isEnabled
    }
}
