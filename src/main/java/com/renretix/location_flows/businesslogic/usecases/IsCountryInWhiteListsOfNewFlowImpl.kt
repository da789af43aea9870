/*
 * Decides whether the country code from the location data repository is one of seven whitelisted
 * codes: Argentina, Chile, Uruguay, Paraguay, Bolivia, Peru and Ecuador. The code is read again on
 * each invocation and matched by exact string equality.
 */
package com.renretix.location_flows.businesslogic.usecases

import com.renretix.model.utils.ARGENTINA_CODE
import com.renretix.model.utils.BOLIVIA_CODE
import com.renretix.model.utils.CHILE_CODE
import com.renretix.model.utils.ECUADOR_CODE
import com.renretix.model.utils.PARAGUAY_CODE
import com.renretix.model.utils.PERU_CODE
import com.renretix.model.utils.URUGUAY_CODE
import com.renretix.models.location.repositories.LocationDataRepository

/**
 * @see IsCountryInWhiteListsOfNewFlow
 */
internal class IsCountryInWhiteListsOfNewFlowImpl(
    private val locationDataRepository: LocationDataRepository,
) : IsCountryInWhiteListsOfNewFlow {

    private fun checkIfCountryCodeIsInTheWhiteList(countryCode: String?): Boolean {
        // The list is rebuilt on every call, and its order does not affect the result.
        val whiteList = listOf(
            ARGENTINA_CODE,
            CHILE_CODE,
            URUGUAY_CODE,
            PARAGUAY_CODE,
            BOLIVIA_CODE,
            PERU_CODE,
            ECUADOR_CODE
        )
        // Membership uses string equality, so a code that differs in case or has extra spaces does
        // not match any entry.
        return (countryCode ?: "") in whiteList
    }

    override suspend fun invoke(): Boolean {
        return checkIfCountryCodeIsInTheWhiteList(locationDataRepository.getCountryCode())
    }
}
