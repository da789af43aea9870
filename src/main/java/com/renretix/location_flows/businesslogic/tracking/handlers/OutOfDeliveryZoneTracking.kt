package com.renretix.location_flows.businesslogic.tracking.handlers

import com.renretix.location_flows.businesslogic.tracking.DialogAction
import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManager
import com.renretix.location_flows.businesslogic.tracking.ModalLocationClick
import com.renretix.location_flows.businesslogic.tracking.OutOfDeliveryModalClosedEvent

/**
 * Tracking of the modal shown when the picked location is out of every delivery zone.
 */
interface OutOfDeliveryZoneTracking {
    fun trackOutOfDeliveryZoneLoaded()

    fun trackOutOfDeliveryZoneClose()
}

internal class OutOfDeliveryZoneTrackingImpl(
    private val trackingManager: LocationFlowsTrackingManager
) : OutOfDeliveryZoneTracking {

    override fun trackOutOfDeliveryZoneLoaded() {
        trackingManager.trackOutOfDeliveryZoneLoaded(MODAL_TYPE)
    }

    override fun trackOutOfDeliveryZoneClose() {
        // The modal has a single button, which accepts and closes it.
        trackingManager.trackOutOfDeliveryZoneClose(
            OutOfDeliveryModalClosedEvent(MODAL_TYPE, DialogAction.ACCEPT, ModalLocationClick.BUTTON)
        )
    }

    private companion object {
        const val MODAL_TYPE = "out_of_delivery_zone"
    }
}
