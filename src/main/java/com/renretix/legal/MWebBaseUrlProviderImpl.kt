/*
 * Resolves the web base URL for the country id held by the location repository. The id is mapped
 * to an MWebBaseUrl constant, and that constant yields the URL for the environment returned by
 * getEnvironment. Any id outside the mapped set gives null, which LegalInfoViewModel treats as
 * having no URL.
 */
package com.renretix.legal

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.providers.data.Environment
import com.renretix.servicecore.internal.providers.data.MWebBaseUrl

class MWebBaseUrlProviderImpl(
    private val locationDataRepository: LocationDataRepository
) : MWebBaseUrlProvider {

    @Suppress("ComplexMethod", "MagicNumber")
    private fun findCountryUrl(countryId: Long): MWebBaseUrl? {
        return when (countryId) {
            3L -> MWebBaseUrl.ARGENTINA
            2L -> MWebBaseUrl.CHILE
            11L -> MWebBaseUrl.PANAMA
            6L -> MWebBaseUrl.COLOMBIA
            1L -> MWebBaseUrl.URUGUAY
            17L -> MWebBaseUrl.BOLIVIA
            15L -> MWebBaseUrl.PARAGUAY
            18L -> MWebBaseUrl.REP_DOMINICANA
            else -> null
        }
    }

    /**
     * Fixed to production, so find never resolves another environment.
     */
    private fun getEnvironment(): Environment = Environment.PROD

    override fun find(): String? {
        val url = findCountryUrl(locationDataRepository.getCountryId())
        return url?.getUrl(getEnvironment())
    }
}
