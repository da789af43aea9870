/*
 * Wraps the checkout-start request: it builds a CheckoutService from the given ApiClient once,
 * then each call forwards a StartCheckoutBody to it and returns its response, which may be null.
 */
package com.renretix.fintech_checkout.domain.actions

import com.renretix.fintech_checkout.domain.entities.StartCheckoutBody
import com.renretix.fintech_checkout.domain.entities.StartCheckoutResponse
import com.renretix.fintech_checkout.infraestructure.services.CheckoutService
import com.renretix.servicecore.internal.core.ApiClient

class StartCheckout(apiClient: ApiClient) {
    private val checkoutService: CheckoutService = apiClient.create(
        CheckoutService::class,
        CheckoutService::startCheckout,
    )

    suspend operator fun invoke(body: StartCheckoutBody): StartCheckoutResponse? =
        checkoutService.startCheckout(body)
}
