/*
 * Gives the mobile-web base URL for the user's current country. `getBaseUrl` reads the country
 * code from `LocationDataRepository` and maps it to an `MWebBaseUrl` constant through
 * `countryUrl`. It then asks that constant for the URL of the environment picked from the build
 * flavour. Nothing is cached, so the country and the flavour flag are read again on every call,
 * and a change of country shows up on the next call.
 */
package com.renretix.servicecore.internal.providers.impl

import com.renretix.commons.properties.AppProperties
import com.renretix.model.utils.ARGENTINA_CODE
import com.renretix.model.utils.BOLIVIA_CODE
import com.renretix.model.utils.CHILE_CODE
import com.renretix.model.utils.COLOMBIA_CODE
import com.renretix.model.utils.COSTA_RICA_CODE
import com.renretix.model.utils.ECUADOR_CODE
import com.renretix.model.utils.EL_SALVADOR_CODE
import com.renretix.model.utils.GUATEMALA_CODE
import com.renretix.model.utils.HONDURAS_CODE
import com.renretix.model.utils.NICARAGUA_CODE
import com.renretix.model.utils.PANAMA_CODE
import com.renretix.model.utils.PARAGUAY_CODE
import com.renretix.model.utils.PERU_CODE
import com.renretix.model.utils.REPUBLICA_DOMINICANA_CODE
import com.renretix.model.utils.VENEZUELA_CODE
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.providers.MWebUrlProvider
import com.renretix.servicecore.internal.providers.data.Environment
import com.renretix.servicecore.internal.providers.data.MWebBaseUrl

/**
 * The mobile-web host of the user's country (a country without one takes Uruguay's, as the generic URLs do):
 * demo builds take the staging host, all others production.
 */
internal class MWebUrlProviderImpl(
    private val appProperties: AppProperties,
    private val locationDataRepository: LocationDataRepository
) : MWebUrlProvider {

    /**
     * Example: on a demo build with a code that matches `PERU_CODE`, this returns
     * `MWebBaseUrl.PERU.getUrl(Environment.STG)`. A null or unknown code gives Uruguay's URL for
     * the same environment.
     */
    override fun getBaseUrl(): String =
        countryUrl(locationDataRepository.getCountryCode()).getUrl(if (appProperties.isDemoFlavor) Environment.STG else Environment.PROD)

    /**
     * The suppression only silences the complexity warning that the long `when` would raise. It
     * does not change the matching.
     */
    @Suppress("ComplexMethod")
    private fun countryUrl(countryCode: String?): MWebBaseUrl = when (countryCode?.lowercase()) {
        // Branches are tried in order. If two imported constants ever held the same value, only
        // the first of them could be reached.
        ARGENTINA_CODE -> MWebBaseUrl.ARGENTINA
        BOLIVIA_CODE -> MWebBaseUrl.BOLIVIA
        CHILE_CODE -> MWebBaseUrl.CHILE
        COLOMBIA_CODE -> MWebBaseUrl.COLOMBIA
        PANAMA_CODE -> MWebBaseUrl.PANAMA
        PARAGUAY_CODE -> MWebBaseUrl.PARAGUAY
        REPUBLICA_DOMINICANA_CODE -> MWebBaseUrl.REP_DOMINICANA
        VENEZUELA_CODE -> MWebBaseUrl.VENEZUELA
        EL_SALVADOR_CODE -> MWebBaseUrl.EL_SALVADOR
        NICARAGUA_CODE -> MWebBaseUrl.NICARAGUA
        PERU_CODE -> MWebBaseUrl.PERU
        ECUADOR_CODE -> MWebBaseUrl.ECUADOR
        GUATEMALA_CODE -> MWebBaseUrl.GUATEMALA
        HONDURAS_CODE -> MWebBaseUrl.HONDURAS
        COSTA_RICA_CODE -> MWebBaseUrl.COSTA_RICA
        else -> MWebBaseUrl.URUGUAY
    }
}
