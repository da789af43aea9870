/*
 * Provides static helpers for authentication requests. They resolve a country id, build a
 * pipe-separated device description, and package the referrer, gclid and install values from
 * Preferences into analytics payloads. Only the country lookup uses the injected location
 * repository, falling back to the search state.
 */
package com.renretix.auth

import android.os.Build
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.apidata.DataDT
import com.renretix.models.apidata.auth.AnalyticsData
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.presenters.search.model.SearchState
import com.renretix.utils.Preferences

object AuthUtils {

    const val EMPTY_STRING  = ""

    /**
     * Supplied through property delegation by PeyaKoinJavaComponent; only getCountryId reads it.
     */
    private val locationDataRepository: LocationDataRepository by PeyaKoinJavaComponent.inject(LocationDataRepository::class.java)

    @Throws(NoCountryException::class)
    @JvmStatic
    fun getCountryId(searchState: SearchState?): Long =
            locationDataRepository.getCountryId().let { locationDataRepositoryId ->
                when {
                    // Zero means unset, so a nonzero repository id wins even over a country in
                    // searchState. Example: repository 0 with searchState.country.id 5 gives 5; if
                    // both are 0, or the state or country is null, NoCountryException is thrown.
                    locationDataRepositoryId != 0L -> locationDataRepositoryId
                    (searchState == null || searchState.country == null || searchState.country.id == 0L) ->
                        throw NoCountryException()
                    else -> searchState.country.id
                }
            }

    /**
     * Returns the manufacturer, model, versionOS, SDK, app version.
     * Ie:
     * samsung|SM-G900M|4.4.4|19|4.5.0
     */
    @JvmStatic
    fun getDeviceData(): String = try {
        val deviceData = StringBuilder()
        // Fields are joined with "|" in a fixed order; the last field is a constant string, not
        // read at runtime.
        deviceData.append(Build.MANUFACTURER)
                .append("|").append(Build.MODEL)
                .append("|").append(Build.VERSION.RELEASE)
                .append("|").append(Build.VERSION.SDK)
                .append("|").append("5.11.11.4")
        deviceData.toString()
    } catch (e: Exception) {
        // Any failure returns EMPTY_STRING instead of propagating to the caller.
        e.printStackTrace()
        EMPTY_STRING
    }

    @JvmStatic
    fun getDefaultAnalyticsData() = AnalyticsData(Preferences.referrer, Preferences.gclid, Preferences.install)

    @Deprecated("Replaced by getDefaultAnalyticsData()")
    @JvmStatic
    fun defaultDataDT(): DataDT = DataDT().apply {
        rawTracking = Preferences.referrer
        gclid = Preferences.gclid
        // The install value is stored as clickDate in this older payload.
        clickDate = Preferences.install
    }

}
