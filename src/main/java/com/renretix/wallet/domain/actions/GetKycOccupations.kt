/*
 * Fetches KYC occupations for the location repository's country, sending its uppercased code and
 * returning only the response's occupations list.
 */
package com.renretix.wallet.domain.actions

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.entities.Occupation
import com.renretix.wallet.infrastructure.services.KycService
import java.util.Locale

class GetKycOccupations(
    apiClient: ApiClient,
    private val locationRepository: LocationDataRepository
) {

    private val kycService = apiClient.create(KycService::class, KycService::getKycOccupations)

    /**
     * Throws NullPointerException before any request if the repository's country code is null.
     */
    suspend operator fun invoke(): List<Occupation> =
        kycService.getKycOccupations(locationRepository.countryCode!!.uppercase(Locale.getDefault())).occupations
}
