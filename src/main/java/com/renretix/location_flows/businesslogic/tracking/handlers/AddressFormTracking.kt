package com.renretix.location_flows.businesslogic.tracking.handlers

import com.renretix.location_flows.businesslogic.tracking.AddressFormAction
import com.renretix.location_flows.businesslogic.tracking.AddressFormClosedEvent
import com.renretix.location_flows.businesslogic.tracking.AddressFormLoadedEvent
import com.renretix.location_flows.businesslogic.tracking.AddressFormOrigin
import com.renretix.location_flows.businesslogic.tracking.AddressFormOutcome
import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManager
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address

/**
 * Tracking of the address form: opened for a new or a saved address, and closed by saving or
 * cancelling.
 */
interface AddressFormTracking {
    fun trackAddressFormLoaded(address: Address?, origin: MapTrackingOrigin?)

    fun trackAddressFormCancel(errorCode: String?, origin: MapTrackingOrigin?)

    fun trackAddressFormSaveSuccess(address: Address?, origin: MapTrackingOrigin?)
}

/**
 * An address with an id is a saved one being edited; the form the user is in is remembered from
 * the load, for the close.
 */
internal class AddressFormTrackingImpl(
    private val trackingManager: LocationFlowsTrackingManager,
    private val locationDataRepository: LocationDataRepository
) : AddressFormTracking {

    private var action = AddressFormAction.NEW

    private fun actionFor(address: Address?): AddressFormAction =
        if ((address?.id ?: 0L) != 0L) AddressFormAction.EDIT else AddressFormAction.NEW

    override fun trackAddressFormLoaded(address: Address?, origin: MapTrackingOrigin?) {
        action = actionFor(address)
        trackingManager.trackAddressFormLoaded(AddressFormLoadedEvent(action, AddressFormOrigin.from(origin)))
    }

    override fun trackAddressFormCancel(errorCode: String?, origin: MapTrackingOrigin?) {
        trackingManager.trackAddressFormClosed(
            AddressFormClosedEvent(AddressFormOutcome.CANCELLED, action, AddressFormOrigin.from(origin), errorCode)
        )
    }

    override fun trackAddressFormSaveSuccess(address: Address?, origin: MapTrackingOrigin?) {
        trackingManager.trackAddressFormClosed(
            AddressFormClosedEvent(AddressFormOutcome.SAVED, actionFor(address), AddressFormOrigin.from(origin), null)
        )
    }
}
