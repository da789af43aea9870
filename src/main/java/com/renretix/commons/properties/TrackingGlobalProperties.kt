/*
 * Supplies default string values for tracking properties. Every getter returns NOT_YET unless an
 * implementer overrides it, except isUserSignedIn, which returns the private "false" string. All
 * values are strings, even the boolean and the coordinates, so callers compare against NOT_YET or
 * "false" rather than null.
 */
package com.renretix.commons.properties

@Deprecated(
    message = "This must be used only until all squads start handling their variables globally"
)
interface TrackingGlobalProperties {

    companion object {
        const val NOT_YET = "not_yet"
        private const val FALSE = "false"
    }

    fun deviceId(): String = NOT_YET

    fun currencyCode(): String = NOT_YET

    fun userId(): String = NOT_YET

    fun deviceIdLegacy(): String = NOT_YET

    fun locationCountry(): String = NOT_YET

    fun locationCity(): String = NOT_YET

    fun locationAddress(): String = NOT_YET

    fun locationLatitude(): String = NOT_YET

    fun locationLongitude(): String = NOT_YET

    fun locationMethod(): String = NOT_YET

    fun isUserSignedIn(): String = FALSE

}
