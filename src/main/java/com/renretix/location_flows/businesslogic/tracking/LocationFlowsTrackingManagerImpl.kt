/*
 * Turns location-flow tracking calls into events from TrackingManager. Each method creates an
 * event by name, adds properties under LocationEventKeys strings, and sends it. Most events are
 * built and sent in a single call. The submission-started event is the exception:
 * trackLocationSubmissionStarted builds it and sendCompleteTrackStartSubmission later fetches it
 * by the same name and sends it, so those two must be called in that order. Both modal types share
 * the two private builders, which add only the modal type; the caller adds the rest and sends.
 */
package com.renretix.location_flows.businesslogic.tracking

import com.renretix.location_flows.businesslogic.tracking.LocationEventKeys.*
import com.renretix.models.extensions.orNoSet
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Event

class LocationFlowsTrackingManagerImpl : LocationFlowsTrackingManager {

    private var searchedAddressQuantity = 0

    /**
     * Returns an event that has not been sent, carrying only the modal type.
     * trackEditDoorNumberModalClosed and trackOutOfDeliveryZoneClose then add action and click
     * location before sending.
     */
    private fun createModalClosed(modalType: String): Event {
        return TrackingManager.createEvent(LocationEventNames.MODAL_CLOSED.value)
            .addProperty(KEY_MODAL_TYPE.value, modalType)
    }

    /**
     * Both loaded-modal methods send this event as returned, so a loaded event carries nothing but
     * the modal type.
     */
    private fun createModalLoaded(modalType: String): Event {
        return TrackingManager.createEvent(LocationEventNames.MODAL_LOADED.value)
            .addProperty(KEY_MODAL_TYPE.value, modalType)
    }

    override fun sendCompleteTrackStartSubmission(hasSavedAddress: Boolean, hasRecentlySearchedAddress: Boolean) {
        // getEvent is used here, not createEvent, so the event started by
        // trackLocationSubmissionStarted is completed rather than replaced.
        val event = TrackingManager.getEvent(LocationEventNames.LOCATION_SUBMISSION_STARTED.value)
            .addProperty(KEY_HAS_SAVED_ADDRESS.value, hasSavedAddress)
            .addProperty(KEY_HAS_RECENT_SEARCH.value, hasRecentlySearchedAddress)

        event.send()
    }

    /**
     * outcome, action and origin are typed values sent through their `value` string. errorCode
     * goes through orNoSet before it is added.
     */
    override fun trackAddressFormClosed(event: AddressFormClosedEvent) {
        TrackingManager.createEvent(LocationEventNames.ADDRESS_FORM_CLOSED.value)
            .addProperty(KEY_ADDRESS_OUTCOME.value, event.outcome.value)
            .addProperty(KEY_ACTION.value, event.action.value)
            .addProperty(KEY_ORIGIN.value, event.origin.value)
            .addProperty(KEY_ERROR_CODE.value, event.errorCode.orNoSet())
            .send()
    }

    override fun trackAddressFormLoaded(event: AddressFormLoadedEvent) {
        TrackingManager.createEvent(LocationEventNames.ADDRESS_FORM_LOAD.value)
            .addProperty(KEY_ACTION.value, event.action.value)
            .addProperty(KEY_ORIGIN.value, event.origin.value)
            .send()
    }

    override fun trackAutocompleteLoaded(event: AutoCompleteLoadedEvent) {
        // Inside run, each addProperty call is made on the same receiver, and send() is then
        // called on that receiver instead of on a chained result.
        TrackingManager.createEvent(LocationEventNames.AUTOCOMPLETE_LOADED.value).run {
            addProperty(KEY_ORIGIN.value, event.origin)
            addProperty(KEY_LOCATION_OPTIONS.value, event.locationOptions)
            // The permission key holds the combined permission and provider state that the caller
            // works out.
            addProperty(KEY_PERMISSION.value, event.locationServicesState.value)
            send()
        }
    }

    override fun trackAutocompleteResponse(event: AutoCompleteResponseEvent) {
        TrackingManager.createEvent(LocationEventNames.AUTOCOMPLETE_RESPONSE.value).run {
            addProperty(KEY_USER_INPUT.value, event.userInput)
            addProperty(KEY_QUERY_RESULT_QUANTITY.value, event.queryResultQuantity)
            send()
        }
    }

    override fun trackAutocompleteReturned(event: AutoCompleteReturnedEvent) {
        TrackingManager.createEvent(LocationEventNames.AUTOCOMPLETE_RETURNED.value).run {
            addProperty(KEY_SEARCHED.value, event.query)
            // This is the count of results returned for the query, separate from
            // queryResultQuantity in trackAutocompleteResponse.
            addProperty(KEY_RESULT_QUANTITY.value, event.resultQuantities)
            addProperty(KEY_ORIGIN.value, event.origin)
            addProperty(KEY_LOCATION_OPTIONS.value, event.locationOptions)
            addProperty(KEY_PERMISSION.value, event.locationServicesState.value)
            send()
        }
    }

    override fun trackEditDoorNumberModalClosed(event: EditDoorNumberModalClosedEvent) {
        createModalClosed(event.modalType).run {
            addProperty(KEY_ACTION.value, event.dialogAction.value)
            addProperty(KEY_CLICK_LOCATION.value, event.modalLocationClick.value)

            send()
        }
    }

    override fun trackEditDoorNumberModalLoaded(modalType: String) {
        createModalLoaded(modalType).send()
    }

    override fun trackLocationSubmissionFinished(event: LocationSubmissionFinishedEvent) {
        // pinChanges and autocompleteQuantity are sent as given. locationMethod is sent through
        // its string value, for example "reverse_geocoding".
        val builder = TrackingManager.createEvent(LocationEventNames.LOCATION_SUBMISSION_FINISHED.value)
            .addProperty(KEY_LOCATION_METHOD.value, event.locationMethod.value)
            .addProperty(KEY_PIN_CHANGES.value, event.pinChanges)
            .addProperty(KEY_AUTOCOMPLETE_QUANTITY.value, event.autocompleteQuantity)

        builder.send()
    }

    override fun trackLocationSubmissionStarted(event: LocationSubmissionStartedEvent) {
        // Only builds the event; it is sent later by sendCompleteTrackStartSubmission
        TrackingManager.createEvent(LocationEventNames.LOCATION_SUBMISSION_STARTED.value).run {
            // Adds the GPS flag and origin now; the saved-address and recent-search flags come
            // later, in sendCompleteTrackStartSubmission.
            addProperty(KEY_HAS_GPS_ENABLED.value, event.gpsIsEnabled)
            addProperty(KEY_ORIGIN.value, event.origin)
        }
    }

    /**
     * Builds the same modal-closed event as the door-number flow, with click location and action
     * added in the other order.
     */
    override fun trackOutOfDeliveryZoneClose(event: OutOfDeliveryModalClosedEvent) {
        createModalClosed(event.modalType).run {
            addProperty(KEY_CLICK_LOCATION.value, event.clickLocation.value)
            addProperty(KEY_ACTION.value, event.action.value)

            send()
        }
    }

    override fun trackOutOfDeliveryZoneLoaded(modalType: String) {
        createModalLoaded(modalType).send()
    }

    override fun trackReverseGeoCodingFailed(geoLatLng: String) {
        TrackingManager.createEvent(LocationEventNames.REVERSE_GEO_CODING_FAILED.value)
            .addProperty(KEY_GEO_LAT_LONG.value, geoLatLng)
            .send()
    }
}
