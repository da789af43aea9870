/*
 * Creates the QR-at-door service once through ApiClient. Each invoke then asks that service for
 * the payment methods of the current country code, uppercased, with a fixed checkout type.
 */
package com.renretix.paymentmethods.domain.actions

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.paymentmethods.domain.entities.PaymentMethodsResult
import com.renretix.paymentmethods.infrastructure.services.QrAtDoorService
import com.renretix.servicecore.internal.core.ApiClient
import java.util.Locale

/** The user's cards that can pay at the door by QR, for the selected country. */
class GetQrAtDoorPaymentMethods(
    apiClient: ApiClient,
    private val locationRepository: LocationDataRepository
) {

    private val service = apiClient.create(QrAtDoorService::class, QrAtDoorService::getPaymentMethods)

    /**
     * Throws NullPointerException before any request when the repository has no country code;
     * uppercasing follows the device's default locale.
     */
    suspend operator fun invoke(): PaymentMethodsResult =
        service.getPaymentMethods(locationRepository.countryCode!!.uppercase(Locale.getDefault()), CHECKOUT_TYPE)

    companion object {
        const val CHECKOUT_TYPE = "qrAtDoor"
    }
}
