/*
 * Wraps the retriever's checkout-configuration lookup in a suspend call that moves the work onto
 * the IO dispatcher, so the caller waits for the item list without holding its own thread.
 */
package com.renretix.checkout.services.repositories

import com.renretix.checkout.businesslogic.handlers.DetailRowActions
import com.renretix.checkout.businesslogic.handlers.TicketRowActions
import com.renretix.checkout.services.apiclient.CheckoutRetrievers
import com.renretix.orderui.view.uimodels.ItemConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCheckoutConfiguration(private val checkoutRetrievers: CheckoutRetrievers) {

    suspend operator fun invoke(
        ticketRowActions: TicketRowActions,
        detailRowActions: DetailRowActions,
        editPayment: () -> Unit
    ): List<ItemConfiguration> = withContext(Dispatchers.IO) {
        // Both row-action handlers and the edit-payment callback are passed through unchanged.
        checkoutRetrievers.getCheckOutConfiguration(ticketRowActions, detailRowActions, editPayment)
    }
}
