/*
 * Carries request parameters; every property is nullable, so callers may leave any unset.
 */
package com.renretix.payment.services.dtos

data class InstrumentsRequest (
        val userId: Long?,
        val country: String?,
        val amount: Double?,
        val partnerId: Long?,
        val cartId: String?,
        val application: String?,
        val applicationVersion: String?
)
