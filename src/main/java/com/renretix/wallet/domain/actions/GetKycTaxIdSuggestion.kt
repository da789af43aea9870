/*
 * Asks the service for a tax id suggested from a document number in the current country. The
 * country is the location repository's code, upper-cased with the default locale, and a missing
 * code throws NullPointerException.
 */
package com.renretix.wallet.domain.actions

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.entities.KycTaxIdSuggestion
import com.renretix.wallet.infrastructure.services.KycService
import java.util.Locale

class GetKycTaxIdSuggestion(
    apiClient: ApiClient,
    private val locationRepository: LocationDataRepository
) {

    private val kycService = apiClient.create(KycService::class, KycService::getKycTaxIdSuggestion)

    /**
     * The country fills the path segment, and the document goes unchanged as the query parameter.
     */
    suspend operator fun invoke(document: String): KycTaxIdSuggestion =
        kycService.getKycTaxIdSuggestion(locationRepository.countryCode!!.uppercase(Locale.getDefault()), document)
}
