/*
 * Copies a feature result's isEnabled flag into manager.currentState.fwfOnTimeOrFree, replacing
 * whatever it held before.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class FwfOnTimeOrFreeSetter(private val outer: RequestFeaturesConfigurer) : (FwfResult) -> Unit {
    override fun invoke(featureSession: FwfResult) {
        outer.manager.currentState.fwfOnTimeOrFree = featureSession.isEnabled
    }
}
