/*
 * Names the location-flow events as dotted subject-then-stage strings, e.g. modal.loaded.
 */
package com.renretix.location_flows.businesslogic.tracking

/**
 * Each value is the event name recorded by the tracking manager.
 */
enum class LocationEventNames(val value: String) {
    MODAL_LOADED("modal.loaded"),
    MODAL_CLOSED("modal.closed"),
    LOCATION_SUBMISSION_STARTED("location_submission.started"),
    LOCATION_SUBMISSION_FINISHED("location_submission.finished"),
    AUTOCOMPLETE_LOADED("autocomplete.loaded"),
    AUTOCOMPLETE_RESPONSE("autocomplete.response"),
    AUTOCOMPLETE_RETURNED("autocomplete.returned"),
    REVERSE_GEO_CODING_FAILED("reverse_geocoding.failed"),
    /**
     * The constant says LOAD but the recorded string says loaded; renaming one leaves the other as
     * is.
     */
    ADDRESS_FORM_LOAD("address_form.loaded"),
    ADDRESS_FORM_CLOSED("address_form.closed")
}
