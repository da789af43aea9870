/*
 * Stores the result's isEnabled value in manager.currentState.fwfFeatureProductNewLayout, reached
 * through the outer configurer's manager.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class FwfProductNewLayoutSetter(private val outer: RequestFeaturesConfigurer) : (FwfResult) -> Unit {
    override fun invoke(featureSession: FwfResult) {
        outer.manager.currentState.fwfFeatureProductNewLayout = featureSession.isEnabled
    }
}
