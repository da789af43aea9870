package com.renretix.location_flows.businesslogic.tracking

import com.renretix.models.enums.MapTrackingOrigin

/** The user started to give a location from [origin]; [gpsIsEnabled] tells whether the GPS can be used. */
class LocationSubmissionStartedEvent(canUseMyLocation: Boolean, val origin: String) {
    val gpsIsEnabled: Boolean = canUseMyLocation
}

/** The location was given through [locationMethod], after [pinChanges] pin moves and [autocompleteQuantity] searches. */
data class LocationSubmissionFinishedEvent(
    val locationMethod: LocationMethod,
    val pinChanges: Int,
    val autocompleteQuantity: Int
)

/** The autocomplete opened from [origin], offering [locationOptions]. */
data class AutoCompleteLoadedEvent(
    val origin: String,
    val locationOptions: String,
    val locationServicesState: LocationServicesState
)

/** The autocomplete answered [queryResultQuantity] results to [userInput]. */
data class AutoCompleteResponseEvent(val userInput: String, val queryResultQuantity: Int)

/** The user left the autocomplete after searching [query], which gave [resultQuantities] results. */
data class AutoCompleteReturnedEvent(
    val origin: String,
    val locationOptions: String,
    val locationServicesState: LocationServicesState,
    val query: String,
    val resultQuantities: Int
)

/** Where a modal was closed from. */
enum class ModalLocationClick(val value: String) {
    BUTTON("button"),
    OUTSIDE("outside")
}

/** What the user chose in a modal. */
enum class DialogAction(val value: String) {
    ACCEPT("accept"),
    CANCEL("cancel")
}

/** The door number modal of [modalType] was closed with [dialogAction], from [modalLocationClick]. */
data class EditDoorNumberModalClosedEvent(
    val modalType: String,
    val dialogAction: DialogAction,
    val modalLocationClick: ModalLocationClick
)

/** The out of delivery zone modal of [modalType] was closed with [action], from [clickLocation]. */
data class OutOfDeliveryModalClosedEvent(
    val modalType: String,
    val action: DialogAction,
    val clickLocation: ModalLocationClick
)

/** Why the address form was opened. */
enum class AddressFormAction(val value: String) {
    NEW("new"),
    EDIT("edit")
}

/** How the address form ended. */
enum class AddressFormOutcome(val value: String) {
    SAVED("saved"),
    CANCELLED("cancelled")
}

/** Where the address form was opened from. */
enum class AddressFormOrigin(val value: String) {
    SEARCH("search"),
    HEADER_LOCATION("header_location"),
    ACCOUNT("account"),
    NOT_SET("not_set");

    companion object {
        fun from(origin: MapTrackingOrigin?): AddressFormOrigin = when (origin) {
            MapTrackingOrigin.SEARCH -> SEARCH
            MapTrackingOrigin.HEADER_LOCATION -> HEADER_LOCATION
            MapTrackingOrigin.ACCOUNT -> ACCOUNT
            null -> NOT_SET
        }
    }
}

data class AddressFormLoadedEvent(val action: AddressFormAction, val origin: AddressFormOrigin)

data class AddressFormClosedEvent(
    val outcome: AddressFormOutcome,
    val action: AddressFormAction,
    val origin: AddressFormOrigin,
    val errorCode: String?
)
