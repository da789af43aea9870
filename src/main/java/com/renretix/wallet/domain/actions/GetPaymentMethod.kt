/*
 * Fetches one payment method by id for the location repository's country, always under the top-up
 * checkout type.
 */
package com.renretix.wallet.domain.actions

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.entities.PaymentMethod
import com.renretix.wallet.infrastructure.services.CheckoutService
import java.util.Locale

class GetPaymentMethod(
    apiClient: ApiClient,
    private val locationRepository: LocationDataRepository
) {

    /**
     * Built once per instance and reused by every invoke call.
     */
    private val checkoutService = apiClient.create(CheckoutService::class, CheckoutService::getPaymentMethod)

    suspend operator fun invoke(paymentMethodId: Int): PaymentMethod {
        // A null country code throws NullPointerException here; otherwise a code such as "ar" is
        // sent as "AR".
        val countryCode = locationRepository.countryCode!!.uppercase(Locale.getDefault())
        return checkoutService.getPaymentMethod(countryCode, CHECKOUT_TYPE, paymentMethodId)
    }

    companion object {
        const val CHECKOUT_TYPE = "topUp"
    }
}
