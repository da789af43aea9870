/*
 * Confirms a top-up with the checkout service for the current country code, upper-cased with the
 * default locale, under a fixed checkout type. The service's response body is never read, so a
 * caller learns the outcome only from whether the call returns or throws.
 */
package com.renretix.wallet.domain.actions

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.entities.TopUpConfirmationBody
import com.renretix.wallet.infrastructure.services.CheckoutService
import java.util.Locale

class PostTopUpConfirmation(
    apiClient: ApiClient,
    private val locationRepository: LocationDataRepository
) {

    private val checkoutService = apiClient.create(CheckoutService::class, CheckoutService::confirmTopUp)

    /** Confirms the top-up; a refused one throws (the service's error), as the callers expect. */
    suspend operator fun invoke(body: TopUpConfirmationBody) {
        checkoutService.confirmTopUp(locationRepository.countryCode!!.uppercase(Locale.getDefault()), CHECKOUT_TYPE, body)
    }

    companion object {
        /**
         * Fills the {checkoutType} path segment of the confirm endpoint.
         */
        const val CHECKOUT_TYPE = "topUp"
    }
}
