package com.renretix.payment.businesslogic.managers.paymentproviders.ingenico

/**
 * Opens a tokenizing session with Ingenico for the country.
 */
interface IngenicoTokenize {
    suspend fun getTokenSession(country: String?): String
}
