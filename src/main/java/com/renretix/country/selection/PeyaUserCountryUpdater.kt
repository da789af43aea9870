/*
 * Applies a chosen country to the location repository selection, stored preferences and the
 * feature-flag country attribute, which receives the country code.
 */
package com.renretix.country.selection

import com.renretix.fwf.businesslogic.config.FwfContextAttributes
import com.renretix.fwf.businesslogic.managers.FwfManagerInterface
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Country
import com.renretix.servicecore.internal.localstorage.Preferences
import com.renretix.useraccount.v1.delivery.auth.UserCountryUpdater

class PeyaUserCountryUpdater constructor(
  private val locationDataRepository: LocationDataRepository,
  private val preferences: Preferences,
  private val fwfManager: FwfManagerInterface
) : UserCountryUpdater {

  override fun update(country: Country) {
    // The writes run in order without rollback; if a later one throws, earlier ones stay applied.
    locationDataRepository.setSelectedCountry(country)
    preferences.country = country
    fwfManager.setUserAttribute(FwfContextAttributes.ATTR_COUNTRY.value, country.code)
  }
}
