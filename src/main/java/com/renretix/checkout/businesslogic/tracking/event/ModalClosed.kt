/*
 * Collects a modal's type, action and click location through chained adds and sends them as one
 * modal.closed event.
 */
package com.renretix.checkout.businesslogic.tracking.event

import com.renretix.checkout.businesslogic.tracking.enums.Action
import com.renretix.checkout.businesslogic.tracking.enums.ClickLocation
import com.renretix.checkout.businesslogic.tracking.enums.ModalType
import com.renretix.tracking.TrackingManager

/**
 * A checkout modal was closed: which one, how and where the user tapped.
 */
class ModalClosed {
    /**
     * All three start null; any that is not added is passed to the event as a null value.
     */
    private var action: Action? = null
    private var clickLocation: ClickLocation? = null
    private var modalType: ModalType? = null

    fun addAction(action: Action) = apply { this.action = action }

    fun addClickLocation(clickLocation: ClickLocation) = apply { this.clickLocation = clickLocation }

    fun addModalType(modalType: ModalType) = apply { this.modalType = modalType }

    fun send() {
        // The type key is taken from ModalLoad, so both events name it modalType.
        TrackingManager.createEvent(EVENT)
            .addProperties(
                ModalLoad.MODAL_TYPE to modalType?.value,
                ACTION to action?.value,
                CLICK_LOCATION to clickLocation?.value
            )
            .send()
    }

    /**
     * Private, so only send reads these keys.
     */
    private companion object {
        const val EVENT = "modal.closed"
        const val ACTION = "action"
        const val CLICK_LOCATION = "clickLocation"
    }
}
