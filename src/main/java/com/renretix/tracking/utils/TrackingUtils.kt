/*
 * Builds plain text values for tracking: a comma-joined address read from the location repository,
 * and a fixed label for how the location was chosen.
 */
package com.renretix.tracking.utils

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.enums.LocationMethod
import com.renretix.models.extensions.isNull
import com.renretix.models.location.repositories.LocationDataRepository

object TrackingUtils {
    private val MANUAL: String = "manual"
    private val GEO_LOCATION: String = "geo_location"

    /**
     * Prefers the home address, else the entered street plus the selected city name, then adds the
     * country. For example, default "(not set)" with no address or street and a country named Peru
     * gives "Peru". Any Throwable keeps the value assigned last.
     */
    fun getAddress(locationDataRepository: LocationDataRepository, default: String): String {
        var address: String = default
        try {
            val homeAddress = locationDataRepository.getHomeAddress()
            val enteredStreet = locationDataRepository.getEnteredStreet()
            val selectedCountry = locationDataRepository.getSelectedCountry()

            if (homeAddress != null) {
                address = homeAddress.toString() + ", " + homeAddress.cityName
            } else if (enteredStreet != null) {
                address =
                    (enteredStreet.toString() + ", " + locationDataRepository.getSelectedCity()?.name.toNotNullable())
            }

            if (selectedCountry != null) {
                // Only the exact text "(not set)" is replaced by the country alone; any other
                // value gets ", country" appended.
                address = if (address != "(not set)") {
                    "$address, ${selectedCountry.name}"
                } else {
                    selectedCountry.name
                }
            }
        } catch (ignore: Throwable) {
            // Falls back to the address built so far
        }

        return address
    }

    /**
     * Returns "not_yet" when isNull() holds, "geo_location" only for GEO_LOCALIZATION (compared by
     * identity), and "manual" for every other value.
     */
    fun getLocationMethod(locationMethod: LocationMethod?): String {
        return if (locationMethod.isNull()) {
            "not_yet"
        } else if (locationMethod === LocationMethod.GEO_LOCALIZATION) {
            GEO_LOCATION
        } else {
            MANUAL
        }
    }
}
