/*
 * Immutable holder for one saved payment card, nesting a PaymentMethod and a User; Kotlin
 * generates equals, hashCode, copy and toString from all twenty constructor properties.
 */
package com.renretix.payment.services.dtos

/**
 * Every property is non-null, so each value must be supplied when constructing; dates and
 * expiration stay plain strings.
 */
data class CardInstrument (
        val bin: String,
        val cardName: String,
        val cardOperationType: String,
        val cardType: String,
        val dateCreated: String,
        val expiration: String,
        val expired: Boolean,
        val holderName: String,
        val id: Int,
        val image: String,
        val isDeleted: Boolean,
        val lastUsed: String,
        val name: String,
        val paymentMethod: PaymentMethod,
        val provider: String,
        val providerCardId: String,
        val requiresSecurityCode: Boolean,
        val suffix: String,
        val user: User,
        val valid: Boolean
)
