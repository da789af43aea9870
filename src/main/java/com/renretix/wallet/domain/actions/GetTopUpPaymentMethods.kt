/*
 * Lists the payment methods available for top-up in the location repository's country, passing the
 * uppercased country code and the fixed checkout type to the checkout service.
 */
package com.renretix.wallet.domain.actions

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.entities.PaymentMethodsResult
import com.renretix.wallet.infrastructure.services.CheckoutService
import java.util.Locale

class GetTopUpPaymentMethods(
    apiClient: ApiClient,
    private val locationRepository: LocationDataRepository
) {

    private val checkoutService = apiClient.create(CheckoutService::class, CheckoutService::getPaymentMethods)

    suspend operator fun invoke(): PaymentMethodsResult {
        // Throws NullPointerException when no country code is set, so no request is sent.
        val countryCode = locationRepository.countryCode!!.uppercase(Locale.getDefault())
        return checkoutService.getPaymentMethods(countryCode, CHECKOUT_TYPE)
    }

    companion object {
        const val CHECKOUT_TYPE = "topUp"
    }
}
