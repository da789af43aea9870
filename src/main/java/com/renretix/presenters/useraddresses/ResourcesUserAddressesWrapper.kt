/*
 * Gives the user-address presenters location data: a Koin-injected LocationDataRepository supplies
 * the selected country and home address, the injected Context resolves the country's search header
 * through CountryUIEnum, and the home coordinates are copied into Preferences.
 */
package com.renretix.presenters.useraddresses

import android.content.Context
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.uimodels.CountryUIEnum
import com.renretix.utils.Preferences
import javax.inject.Inject
import org.koin.core.inject

class ResourcesUserAddressesWrapper @Inject constructor(private val context: Context) : PeyaKoinComponent {

    private val locationDataRepository: LocationDataRepository by inject()

    /**
     * Returns false when no country is selected, so callers need no null check of their own.
     */
    fun getPreferencesSearchForArea(): Boolean {
        val selectedCountry = locationDataRepository.getSelectedCountry()
        return selectedCountry != null && selectedCountry.hasSearchForAreas()
    }

    fun getHeaderText(code: String): String {
        return context.getString(CountryUIEnum.getSearchViewText(code))
    }

    fun setCoordinates(session: Session) {
        // The home address is fetched once for each coordinate. If there is no home address, both
        // values fall back to String.empty() before being stored.
        val latitude = locationDataRepository.getHomeAddress()?.latitude ?: String.empty()
        val longitude = locationDataRepository.getHomeAddress()?.longitude ?: String.empty()
        Preferences.setCoordinates(latitude, longitude)
    }
}
