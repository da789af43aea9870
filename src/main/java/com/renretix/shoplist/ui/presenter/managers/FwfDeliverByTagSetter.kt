/*
 * Copies a feature result's isEnabled flag into manager.currentState.fwfDeliverByTag, replacing
 * its previous value.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class FwfDeliverByTagSetter(private val outer: RequestFeaturesConfigurer) : (FwfResult) -> Unit {
    override fun invoke(featureSession: FwfResult) {
        outer.manager.currentState.fwfDeliverByTag = featureSession.isEnabled
    }
}
