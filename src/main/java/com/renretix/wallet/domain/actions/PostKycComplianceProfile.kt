/*
 * Sends the user's completed know-your-customer answers for the current country and returns the
 * compliance status the service replies with. The country is the location repository's code,
 * upper-cased with the default locale; if it is null, the !! throws before anything is posted.
 */
package com.renretix.wallet.domain.actions

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.entities.KycCompliance
import com.renretix.wallet.domain.entities.KycComplianceProfile
import com.renretix.wallet.infrastructure.services.KycService
import java.util.Locale

class PostKycComplianceProfile(
    apiClient: ApiClient,
    private val locationRepository: LocationDataRepository
) {

    private val kycService = apiClient.create(KycService::class, KycService::postKycComplianceProfile)

    suspend operator fun invoke(profile: KycComplianceProfile): KycCompliance =
        kycService.postKycComplianceProfile(locationRepository.countryCode!!.uppercase(Locale.getDefault()), profile)
}
