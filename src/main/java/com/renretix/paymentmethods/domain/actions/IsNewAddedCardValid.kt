package com.renretix.paymentmethods.domain.actions

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.paymentmethods.infrastructure.services.QrAtDoorService
import com.renretix.servicecore.internal.core.ApiClient
import java.util.Locale

/**
 * Checks that a card just added can pay at the door by QR: the card configuration of its bin is
 * asked for, and a card the service refuses throws.
 */
class IsNewAddedCardValid(
    apiClient: ApiClient,
    private val locationRepository: LocationDataRepository
) {

    private val service = apiClient.create(QrAtDoorService::class, QrAtDoorService::getCardConfig)

    suspend operator fun invoke(cardBin: String) {
        service.getCardConfig(
            locationRepository.countryCode!!.uppercase(Locale.getDefault()),
            GetQrAtDoorPaymentMethods.CHECKOUT_TYPE,
            cardBin
        )
    }
}
