/*
 * Copies a feature result's isEnabled flag into manager.session.fwfSpreedly, which is on the
 * session, not currentState.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class FwfSpreedlySessionSetter(private val outer: RequestFeaturesConfigurer) : (FwfResult) -> Unit {
    override fun invoke(featureSession: FwfResult) {
        outer.manager.session.fwfSpreedly = featureSession.isEnabled
    }
}
