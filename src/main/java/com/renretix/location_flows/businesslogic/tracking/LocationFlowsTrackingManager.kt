/*
 * Declares the operations that record location-flow interactions, one for each kind of tracked
 * event. Callers pass event objects or plain values, and the implementation turns them into
 * tracking events.
 */
package com.renretix.location_flows.businesslogic.tracking

/**
 * PUBLIC INTERACTOR TO TRACK LOCATION FLOW INTERACTIONS
 */
interface LocationFlowsTrackingManager {
    fun trackLocationSubmissionStarted(event: LocationSubmissionStartedEvent)

    fun trackLocationSubmissionFinished(event: LocationSubmissionFinishedEvent)

    /**
     * In the implementation, this fetches the submission-started event by name with getEvent
     * instead of building a new one. trackLocationSubmissionStarted is therefore expected to run
     * first, and this call adds the two flags and sends.
     */
    fun sendCompleteTrackStartSubmission(hasSavedAddress: Boolean, hasRecentlySearchedAddress: Boolean)

    /** AUTOCOMPLETE */
    fun trackAutocompleteLoaded(event: AutoCompleteLoadedEvent)

    fun trackAutocompleteResponse(event: AutoCompleteResponseEvent)

    fun trackAutocompleteReturned(event: AutoCompleteReturnedEvent)

    /**
     * Takes the coordinates as one preformatted string, which is recorded unchanged under the
     * geoLatLng key.
     */
    fun trackReverseGeoCodingFailed(geoLatLng: String)

    fun trackEditDoorNumberModalClosed(event: EditDoorNumberModalClosedEvent)

    fun trackEditDoorNumberModalLoaded(modalType: String)

    fun trackOutOfDeliveryZoneClose(event: OutOfDeliveryModalClosedEvent)

    fun trackOutOfDeliveryZoneLoaded(modalType: String)

    fun trackAddressFormLoaded(event: AddressFormLoadedEvent)

    fun trackAddressFormClosed(event: AddressFormClosedEvent)
}
