package com.renretix.location_core.businesslogic.tracking.models

/**
 * The attributes of the address submitted started event; a field nobody fills is reported as
 * "(not set)".
 */
data class AddressSubmittedStartedModel(
    var address: String = NOT_SET,
    var latitude: String = NOT_SET,
    var longitude: String = NOT_SET,
    var areaName: String = NOT_SET,
    var city: String = NOT_SET,
    var country: String = NOT_SET,
    var preferences: String = NOT_SET,
    var addressGPS: String = NOT_SET,
    var formType: String = NOT_SET,
    var geoCodingResult: String = NOT_SET,
    var quantityOurResult: String = NOT_SET,
    var zip: String? = null,
    var zipFound: String = NOT_SET
) {
    private companion object {
        const val NOT_SET = "(not set)"
    }
}
