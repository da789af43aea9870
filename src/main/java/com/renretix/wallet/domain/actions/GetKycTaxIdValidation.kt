/*
 * Asks the service whether a tax id is valid in the current country. The country is the location
 * repository's code upper-cased with the default locale, and a null code throws
 * NullPointerException before the request.
 */
package com.renretix.wallet.domain.actions

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.entities.KycTaxIdValidation
import com.renretix.wallet.infrastructure.services.KycService
import java.util.Locale

class GetKycTaxIdValidation(
    apiClient: ApiClient,
    private val locationRepository: LocationDataRepository
) {

    private val kycService = apiClient.create(KycService::class, KycService::getKycTaxIdValidation)

    suspend operator fun invoke(taxId: String): KycTaxIdValidation =
        kycService.getKycTaxIdValidation(locationRepository.countryCode!!.uppercase(Locale.getDefault()), taxId)
}
