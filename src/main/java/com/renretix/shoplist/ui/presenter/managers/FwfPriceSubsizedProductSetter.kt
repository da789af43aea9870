/*
 * Stores the result's isEnabled value in manager.currentState.fwfPriceSubsizedProduct, reached
 * through the outer configurer's manager.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class FwfPriceSubsizedProductSetter(private val outer: RequestFeaturesConfigurer) : (FwfResult) -> Unit {
    override fun invoke(featureSession: FwfResult) {
        outer.manager.currentState.fwfPriceSubsizedProduct = featureSession.isEnabled
    }
}
