/*
 * Callable use case that sends a user and an optional country id to the checkout retrievers.
 */
package com.renretix.checkout.services.repositories

import com.renretix.checkout.services.apiclient.CheckoutRetrievers
import com.renretix.models.models.profile.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PutUserForCountry(
    private val checkoutRetrievers: CheckoutRetrievers
) {

    /**
     * Suspends the caller while the call runs on the IO dispatcher.
     */
    suspend operator fun invoke(user: User, countryId: String?): Unit =
        withContext(Dispatchers.IO) {
            checkoutRetrievers.putUserForCountry(user, countryId)
        }
}
