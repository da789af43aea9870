/*
 * Reports whether the selected country's code is in the repository's SMS-enabled country list; a
 * null list or no selected country yields false.
 */
package com.renretix.country

import com.renretix.models.location.repositories.LocationDataRepository

class CheckIsCountryEnableSMS(
  private val locationDataRepository: LocationDataRepository
) {

  operator fun invoke(): Boolean {
    val countryEnableSMSArray = locationDataRepository.getCountriesEnableSMS()

    countryEnableSMSArray?.let {
      for (countryCode in it) {
        if (countryCode == locationDataRepository.selectedCountry?.code) {
          return true
        }
      }
    }

    return false
  }
}
