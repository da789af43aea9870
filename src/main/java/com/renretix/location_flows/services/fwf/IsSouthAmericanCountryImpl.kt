/*
 * Reads the country code from LocationDataRepository and checks it against a fixed list of country
 * code constants. The result drives which location flow flag is picked. The list is rebuilt on
 * every check and can hold codes of countries outside South America.
 */
package com.renretix.location_flows.services.fwf

import com.renretix.model.utils.ARGENTINA_CODE
import com.renretix.model.utils.BOLIVIA_CODE
import com.renretix.model.utils.CHILE_CODE
import com.renretix.model.utils.ECUADOR_CODE
import com.renretix.model.utils.NICARAGUA_CODE
import com.renretix.model.utils.PARAGUAY_CODE
import com.renretix.model.utils.PERU_CODE
import com.renretix.model.utils.URUGUAY_CODE
import com.renretix.models.location.repositories.LocationDataRepository

internal class IsSouthAmericanCountryImpl(
    private val locationDataRepository: LocationDataRepository
) : IsSouthAmericanCountry {

    private fun checkIfCountryCodeIsInSouthAmerica(countryCode: String?): Boolean {
        val southAmericanCountries = listOf(
            ARGENTINA_CODE,
            CHILE_CODE,
            URUGUAY_CODE,
            PARAGUAY_CODE,
            BOLIVIA_CODE,
            PERU_CODE,
            ECUADOR_CODE,
            NICARAGUA_CODE
        )

        // A null country code becomes an empty string before the lookup, so a missing code reports
        // false unless one of the listed constants is itself empty.
        return southAmericanCountries.contains(countryCode ?: "")
    }

    override suspend operator fun invoke(): Boolean =
        checkIfCountryCodeIsInSouthAmerica(locationDataRepository.getCountryCode())
}
