/*
 * Supplies the global tracking properties from the session, the app properties and the location
 * repository. When the user is logged out, a location field is null, or a coordinate is 0.0, it
 * falls back to the TrackingGlobalProperties defaults or to "not_yet".
 */
package com.renretix.tracking.provider

import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.TrackingGlobalProperties
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.tracking.utils.TrackingUtils

class TrackingGlobalPropertiesProvider(
    private val session: Session,
    private val appProperties: AppProperties,
    private val locationDataRepository: LocationDataRepository
) : TrackingGlobalProperties {
    override fun userId(): String =
        if (session.isLogged) {
            // The user id is parsed to Long and printed back, so "0042" becomes "42" and a
            // non-numeric id throws NumberFormatException.
            session.getUserId().toLong().toString()
        } else {
            super.userId()
        }
    override fun locationAddress(): String =
        TrackingUtils.getAddress(locationDataRepository, "not_yet")
    override fun locationCity(): String =
        locationDataRepository.cityName ?: super.locationCity()
    override fun locationCountry(): String =
        locationDataRepository.countryName ?: super.locationCountry()
    override fun locationLatitude(): String =
        if (locationDataRepository.currentLatitude != 0.0) locationDataRepository.currentLatitude.toString() else "not_yet"
    override fun locationLongitude(): String =
        if (locationDataRepository.currentLongitude != 0.0) locationDataRepository.currentLongitude.toString() else "not_yet"
    override fun locationMethod(): String =
        TrackingUtils.getLocationMethod(locationDataRepository.currentLocationMethod)

    override fun deviceId(): String =
        appProperties.getDeviceId()
    override fun deviceIdLegacy(): String =
        appProperties.getDeviceIdLegacy()
    override fun currencyCode(): String =
        super.currencyCode()

    override fun isUserSignedIn(): String =
        session.isLogged.toString()
}
