/*
 * Lists the tracking event names sent by the location feature; each constant holds in value the
 * exact string passed to the tracking manager.
 */
package com.renretix.location_core.businesslogic.tracking

enum class LocationTrackingEvents(val value: String) {

    ADDRESS_SUBMISSION_LOADED("address_submission.loaded"),
    LOCATION_ACTIVATION_CLICKED("location_activation.clicked"),
    LOCATION_ACTIVATION_COMPLETED("location_activation.completed"),

    ADDRESS_DELETED("address_deleted"),
    ADDRESS_FORM_CLOSED("address_form_closed"),
    ADDRESS_FORM_LOAD("address_form_loaded"),
    ADDRESS_FORM_SELECTED("address_selected"),
    ADDRESS_SUBMITTED("address_submitted"),
    ADDRESS_SUBMITTED_FINISHED("address_submitted_finished"),
    ADDRESS_SUBMITTED_STARTED("address_submitted_started"),
    ADDRESS_ERROR_SHOWN("address_error_shown"),
    ADDRESS_VALIDATED("address_validated"),
    MY_ADDRESSES_LOADED("my_addresses_loaded"),
    MAP_CLOSED("map_closed"),
    MAP_LOADED("map_loaded"),
    SHIPPING_INFO_FOR_LOCATION_SENT("shipping_info_location_sent"),
    ORDER_DELIVERY_NOTES_CLOSED("order_delivery_notes_closed"),
    /**
     * Both location matching calls in LocationTrackingImpl send this one name and tell their cases
     * apart only by the type property.
     */
    LOCATION_MATCHING("location_matching_succeeded")
}
