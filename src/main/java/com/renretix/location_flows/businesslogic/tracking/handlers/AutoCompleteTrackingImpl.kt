/*
 * Adapts autocomplete screen calls into LocationFlowsTrackingManager events and adds the current
 * location-services state to the loaded and returned events. That state is read from
 * LocationProviderState each time an event is built, so it matches the moment of tracking. The
 * autocomplete counter is kept in TrackingAttributesRepository, not in this class, and is only
 * incremented here.
 */
package com.renretix.location_flows.businesslogic.tracking.handlers

import com.renretix.location_flows.businesslogic.handlers.LocationProviderState
import com.renretix.location_flows.businesslogic.tracking.AutoCompleteLoadedEvent
import com.renretix.location_flows.businesslogic.tracking.AutoCompleteResponseEvent
import com.renretix.location_flows.businesslogic.tracking.AutoCompleteReturnedEvent
import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManager
import com.renretix.location_flows.businesslogic.tracking.LocationServicesState
import com.renretix.location_flows.businesslogic.tracking.LocationServicesState.LOCATION_SERVICE_STATE_ALL
import com.renretix.location_flows.businesslogic.tracking.LocationServicesState.LOCATION_SERVICE_STATE_GPS_ONLY
import com.renretix.location_flows.businesslogic.tracking.LocationServicesState.LOCATION_SERVICE_STATE_NONE
import com.renretix.location_flows.businesslogic.tracking.LocationServicesState.LOCATION_SERVICE_STATE_SERVICE_ONLY
import com.renretix.location_flows.services.repositories.TrackingAttributesRepository
import com.renretix.location_flows.view.uimodels.autocomplete.AutoCompleteAvailableOptions

internal class AutoCompleteTrackingImpl(
    private val locationProviderState: LocationProviderState,
    private val trackingManager: LocationFlowsTrackingManager,
    private val trackingAttributesRepository: TrackingAttributesRepository
) : AutoCompleteTracking {

    /**
     * Maps the two booleans to one of four states. Both true gives ALL. Permission true with the
     * provider off gives GPS_ONLY. Permission false with the provider on gives SERVICE_ONLY. Both
     * false gives NONE. Both checks always run before the branch is chosen.
     */
    private fun getPermissionState(): LocationServicesState {
        val hasPermissionEnabled = locationProviderState.hasPermissionEnabled()
        val locationProviderEnabled = locationProviderState.isLocationProviderEnabled()

        return if (hasPermissionEnabled && locationProviderEnabled) {
            LOCATION_SERVICE_STATE_ALL
        } else if (hasPermissionEnabled && !locationProviderEnabled) {
            LOCATION_SERVICE_STATE_GPS_ONLY
        } else if (!hasPermissionEnabled && locationProviderEnabled) {
            LOCATION_SERVICE_STATE_SERVICE_ONLY
        } else {
            LOCATION_SERVICE_STATE_NONE
        }
    }

    /**
     * Only passes the call to the repository; nothing is sent to tracking here.
     */
    override suspend fun incrementAutocompleteQuantityValue() {
        trackingAttributesRepository.incrementAutocompleteQuantityValue()
    }

    /**
     * Joins the options with commas and no spaces, using each option's toString. For example, two
     * options give "A,B", and an empty list gives an empty string.
     */
    override fun trackLoaded(origin: String, availableOptions: List<AutoCompleteAvailableOptions>) {
        trackingManager.trackAutocompleteLoaded(
            AutoCompleteLoadedEvent(
                origin,
                availableOptions.joinToString(separator = ","),
                getPermissionState()
            )
        )
    }

    /**
     * Passes the raw input and result count through unchanged, with no permission state.
     */
    override fun trackResponse(userInput: String, queryResultQuantity: Int) {
        trackingManager.trackAutocompleteResponse(
            AutoCompleteResponseEvent(
               userInput, queryResultQuantity
            )
        )
    }

    override fun trackReturned(
        origin: String,
        query: String,
        resultQuantities: Int,
        availableOptions: List<AutoCompleteAvailableOptions>
    ) {
        // Joins the options and reads the permission state the same way as trackLoaded, so both
        // events report these two fields in the same format.
        trackingManager.trackAutocompleteReturned(
            AutoCompleteReturnedEvent(
                origin,
                availableOptions.joinToString(separator = ","),
                getPermissionState(),
                query,
                resultQuantities
            )
        )
    }
}
