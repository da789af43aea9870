/*
 * Reports the GPS confirmation modal to the shared ModalsGTMHandler. A loaded event is sent when
 * permissions are requested, and a closed event is sent when the result comes in. The closed
 * event's action is accept or cancel by that result, and it is always attributed to a button
 * click.
 */
package com.renretix.location

import com.renretix.handlers.gtmtracking.gtmconstants.Action
import com.renretix.handlers.gtmtracking.gtmconstants.ClickLocation
import com.renretix.handlers.gtmtracking.gtmconstants.ModalType
import com.renretix.handlers.gtmtracking.gtmhandlers.ModalsGTMHandler

class TrackingLocationPermissionFlowsWrapperImpl : TrackingLocationPermissionFlowsWrapper {
    override fun trackLocationPermissionResult(permissionGranted: Boolean) {
        ModalsGTMHandler.getInstance().modalClosedEvent(
            ModalType.GPS_CONFIRMATION.value,
            if (permissionGranted) Action.ACCEPT.value else Action.CANCEL.value,
            ClickLocation.BUTTON.value
        )
    }

    override fun trackLocationPermissionsRequested() {
        ModalsGTMHandler.getInstance().modalLoadedEvent(ModalType.GPS_CONFIRMATION.value)
    }
}
