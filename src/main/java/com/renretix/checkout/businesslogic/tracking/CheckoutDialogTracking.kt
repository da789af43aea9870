package com.renretix.checkout.businesslogic.tracking

import com.renretix.checkout.businesslogic.tracking.enums.Action
import com.renretix.checkout.businesslogic.tracking.enums.ClickLocation
import com.renretix.checkout.businesslogic.tracking.enums.ModalType

/** The checkout dialogs' tracking, called from Java with the enums' names. */
object CheckoutDialogTracking {

    /** Sends the modal's "closed" event: the modal type, the action taken and where the user clicked. */
    @JvmStatic
    fun modalClosedEvent(modalType: String, action: String, clickLocation: String) {
        CheckoutTrackingHandler.sendModalClose(
            ModalType.valueOf(modalType),
            Action.valueOf(action),
            ClickLocation.valueOf(clickLocation),
        )
    }
}
