/*
 * Sends the search-address tracking events through the tracking manager and keeps per-flow
 * attributes, the origin and the autocomplete count, in the tracking attributes repository. The
 * two submission calls share that count: trackStartSubmission resets it before sending the start
 * event, and trackFinishSubmission reads it into the finish event. The start call must therefore
 * come before the finish call for the finish event's count to describe a single submission. The
 * first method only passes its two flags through to the manager's own call.
 */
package com.renretix.location_flows.businesslogic.tracking.handlers

import com.renretix.location_flows.businesslogic.handlers.LocationProviderState
import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManager
import com.renretix.location_flows.businesslogic.tracking.LocationMethod
import com.renretix.location_flows.businesslogic.tracking.LocationSubmissionFinishedEvent
import com.renretix.location_flows.businesslogic.tracking.LocationSubmissionStartedEvent
import com.renretix.location_flows.services.repositories.TrackingAttributesRepository
import com.renretix.location_flows.utils.Origins

internal class SearchAddressTrackingImpl(
    private val locationProviderState: LocationProviderState,
    private val trackingManager: LocationFlowsTrackingManager,
    private val trackingAttributesRepository: TrackingAttributesRepository,
) : SearchAddressTracking {

    override suspend fun sendCompleteTrackStartSubmission(
        hasSavedAddress: Boolean,
        hasRecentlySearchedAddress: Boolean,
    ) {
        trackingManager.sendCompleteTrackStartSubmission(
            hasSavedAddress = hasSavedAddress,
            hasRecentlySearchedAddress = hasRecentlySearchedAddress
        )
    }

    override suspend fun setStartLocationOriginAsync(origins: Origins) {
        // Only the origin's string value is stored; trackStartSubmission gets its origin
        // separately as a plain String and does not read this value.
        trackingAttributesRepository.setOrigin(origins.value)
    }

    override suspend fun trackFinishSubmission(locationMethod: LocationMethod, pinChanges: Int) {
        // Read before the event is built, so the finish event carries whatever count has built up
        // since the last reset in trackStartSubmission.
        val autocompleteQuantity = trackingAttributesRepository.getAutocompleteQuantityValue()
        trackingManager.trackLocationSubmissionFinished(
            event = LocationSubmissionFinishedEvent(
                locationMethod = locationMethod,
                pinChanges = pinChanges,
                autocompleteQuantity = autocompleteQuantity
            )
        )
    }

    override suspend fun trackStartSubmission(origin: String) {
        // Resetting before the start event means a new submission does not inherit the previous
        // submission's autocomplete count.
        trackingAttributesRepository.resetAutocompleteQuantityValue()
        trackingManager.trackLocationSubmissionStarted(
            LocationSubmissionStartedEvent(
                canUseMyLocation = locationProviderState.canObtainGPSCoordinates(),
                origin = origin
            )
        )
    }
}
