/*
 * Decides whether drop-off notes are mandatory for the repository's current selection. They are
 * mandatory when the selected city is flagged isOddCity, or when the country code maps to one of
 * five listed countries.
 */
package com.renretix.location

import com.renretix.model.utils.CountryEnum
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.City

class LocationValidationsHelperImpl(
    private val locationDataRepository: LocationDataRepository
) : LocationValidationsHelper {

    override fun currentCityHasMandatoryDropOffNotes() = checkDropOffMandatoryForAddress(
        locationDataRepository.selectedCity,
        locationDataRepository.getCountryCode()
    )

    /**
     * A null city counts as not flagged, and a null country code passes null to the when, which
     * yields false. The country is only checked when the city flag is false or missing.
     */
    private fun checkDropOffMandatoryForAddress(city: City?, countryCode: String?): Boolean =
        city?.isOddCity ?: false || mandatoryForCountry(countryCode?.let { CountryEnum.getEnum(it) })

    private fun mandatoryForCountry(country: CountryEnum?): Boolean =
        when (country) {
            CountryEnum.VENEZUELA,
            CountryEnum.PANAMA,
            CountryEnum.REPUBLICA_DOMINICANA,
            CountryEnum.BOLIVIA,
            CountryEnum.PARAGUAY,
            -> true
            else -> false
        }
}
