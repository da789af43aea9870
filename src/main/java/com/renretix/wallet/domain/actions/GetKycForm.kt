/*
 * Loads the know-your-customer form for the location repository's country code, upper-cased with
 * the default locale. A null country code throws NullPointerException before the request is made.
 */
package com.renretix.wallet.domain.actions

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.entities.KycForm
import com.renretix.wallet.infrastructure.services.KycService
import java.util.Locale

class GetKycForm(
    apiClient: ApiClient,
    private val locationRepository: LocationDataRepository
) {

    private val kycService = apiClient.create(KycService::class, KycService::getKycForm)

    suspend operator fun invoke(): KycForm =
        kycService.getKycForm(locationRepository.countryCode!!.uppercase(Locale.getDefault()))
}
