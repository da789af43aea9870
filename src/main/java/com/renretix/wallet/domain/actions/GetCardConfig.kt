/*
 * Fetches the card configuration for a card BIN from the checkout service. The request carries the
 * user's country code and a fixed top-up checkout type.
 */
package com.renretix.wallet.domain.actions

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.entities.CardConfiguration
import com.renretix.wallet.infrastructure.services.CheckoutService

class GetCardConfig constructor(
    apiClient: ApiClient,
    private val locationRepository: LocationDataRepository ) {

    /**
     * The service is created once per instance, from the ApiClient, with the getCardConfig
     * function reference.
     */
    private val checkoutService: CheckoutService = apiClient.create(CheckoutService::class, CheckoutService::getCardConfig)

    suspend operator fun invoke(cardBin: String): CardConfiguration {
        // getCountryCode must return non-null, or the !! throws a NullPointerException before any
        // request is made. The code is upper-cased first, so "uy" is sent as "UY".
        return checkoutService.getCardConfig(locationRepository.getCountryCode()!!.uppercase(), CHECKOUT_TYPE, cardBin)
    }

    companion object {
        /**
         * The checkout type sent with every card configuration request from this class.
         */
        const val CHECKOUT_TYPE = "topUp"
    }
}
