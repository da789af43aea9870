/*
 * Turns the validation map's door number modal and its reverse geocoding failures into calls on
 * the tracking manager. Modal events always carry the fixed type edit_door_number, so callers pass
 * only how the modal was closed.
 */
package com.renretix.location_flows.businesslogic.tracking.handlers

import com.renretix.location_flows.businesslogic.tracking.DialogAction
import com.renretix.location_flows.businesslogic.tracking.EditDoorNumberModalClosedEvent
import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManager
import com.renretix.location_flows.businesslogic.tracking.ModalLocationClick

/**
 * Tracking of the map that validates the picked location: the door number modal and the places
 * the map could not turn into an address.
 */
interface ValidationMapTracking {
    fun trackEditDoorNumberModalLoaded()

    fun trackEditDoorNumberModalClosed(dialogAction: DialogAction, modalLocationClick: ModalLocationClick)

    fun trackReverseGeoCodingFailed(latitude: Double, longitude: Double)
}

internal class ValidationMapTrackingImpl(
    private val trackingManager: LocationFlowsTrackingManager
) : ValidationMapTracking {

    override fun trackEditDoorNumberModalLoaded() {
        trackingManager.trackEditDoorNumberModalLoaded(MODAL_TYPE)
    }

    override fun trackEditDoorNumberModalClosed(dialogAction: DialogAction, modalLocationClick: ModalLocationClick) {
        // The caller's action and click place pass through unchanged; only the modal type is
        // added.
        trackingManager.trackEditDoorNumberModalClosed(
            EditDoorNumberModalClosedEvent(MODAL_TYPE, dialogAction, modalLocationClick)
        )
    }

    override fun trackReverseGeoCodingFailed(latitude: Double, longitude: Double) {
        // The point becomes one comma-joined string of Kotlin's Double text, with no rounding; for
        // example, -34.6 and -58.4 give "-34.6,-58.4".
        trackingManager.trackReverseGeoCodingFailed("$latitude,$longitude")
    }

    private companion object {
        const val MODAL_TYPE = "edit_door_number"
    }
}
