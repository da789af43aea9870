/*
 * Exposes the retriever's recently-ordered check for a partner in two forms: a suspend call on the
 * IO dispatcher, and a blocking form that takes a callback.
 */
package com.renretix.checkout.services.repositories

import com.renretix.checkout.services.apiclient.CheckoutRetrievers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class GetRecentlyOrdered(private val checkoutRetrievers: CheckoutRetrievers) {

    suspend operator fun invoke(partnerId: Long): Boolean = withContext(Dispatchers.IO) {
        checkoutRetrievers.getRecentlyOrder(partnerId)
    }

    /**
     * Blocking variant for callers that cannot suspend.
     */
    fun supportLegacyInvoke(partnerId: Long, response: (Boolean) -> Unit) {
        // The calling thread waits here, and response runs on it before this method returns.
        response(runBlocking(Dispatchers.IO) { checkoutRetrievers.getRecentlyOrder(partnerId) })
    }
}
