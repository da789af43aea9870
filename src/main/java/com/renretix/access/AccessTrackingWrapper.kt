/*
 * Forwards three tracking events to the GTM handler singletons: app launch with the optional deep
 * link, an FwfResult, and a modal close. It keeps no state, so the calls may come in any order.
 */
package com.renretix.access

import com.renretix.handlers.gtmtracking.gtmconstants.ClickLocation
import com.renretix.handlers.gtmtracking.gtmconstants.ModalType
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler
import com.renretix.handlers.gtmtracking.gtmhandlers.ModalsGTMHandler
import com.renretix.models.fwf.FwfResult
import javax.inject.Inject

class AccessTrackingWrapper @Inject constructor() {

    fun trackAppLaunch(completeDeepLinkUrl: String?) {
        GenericEventsGTMHandler.getInstance().appLaunch(completeDeepLinkUrl)
    }

    fun trackFwfResponse(feature: FwfResult) {
        GenericEventsGTMHandler.getInstance().fwfEvent(feature, "")
    }

    fun trackModalClosedEvent() {
        // The modal type, action label and click location are fixed, so every call reports the
        // same button close of the 401 error modal.
        ModalsGTMHandler.getInstance()
            .modalClosedEvent(ModalType.ERROR_401.value, "continue", ClickLocation.BUTTON.value)
    }
}
