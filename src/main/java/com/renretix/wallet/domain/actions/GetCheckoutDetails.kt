/*
 * Requests checkout details for a top-up. It sends the given body together with the user's
 * upper-cased country code and a fixed checkout type to the checkout service.
 */
package com.renretix.wallet.domain.actions

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.entities.CheckoutDetail
import com.renretix.wallet.domain.entities.CheckoutDetailBody
import com.renretix.wallet.infrastructure.services.CheckoutService

class GetCheckoutDetails (
    apiClient: ApiClient,
    private val locationRepository: LocationDataRepository
){
    /**
     * The service is created once per instance, from the ApiClient, with the getCheckoutDetails
     * function reference.
     */
    private val checkoutService: CheckoutService = apiClient.create(CheckoutService::class, CheckoutService::getCheckoutDetails)

    suspend operator fun invoke(body: CheckoutDetailBody): CheckoutDetail {
        // A null country code throws a NullPointerException at the !! before the service is
        // called. A code such as "ar" is sent as "AR".
        return checkoutService.getCheckoutDetails(locationRepository.getCountryCode()!!.uppercase(), CHECKOUT_TYPE, body)
    }

    companion object {
        /**
         * The checkout type sent with every checkout details request from this class.
         */
        const val CHECKOUT_TYPE = "topUp"
    }
}
