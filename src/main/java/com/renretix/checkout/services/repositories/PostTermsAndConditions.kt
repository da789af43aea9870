/*
 * Sends the terms-and-conditions post for a country through the retriever on the IO dispatcher,
 * suspending the caller until it finishes.
 */
package com.renretix.checkout.services.repositories

import com.renretix.checkout.services.apiclient.CheckoutRetrievers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostTermsAndConditions(private val checkoutRetrievers: CheckoutRetrievers) {
    suspend operator fun invoke(
        countryId: Long
    ): Unit = withContext(Dispatchers.IO) {
        checkoutRetrievers.postTermsAndCondition(countryId)
    }
}
