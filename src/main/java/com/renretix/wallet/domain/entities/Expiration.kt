package com.renretix.wallet.domain.entities

/**
 * Part of the balance that expires: the amount and when it expires (seconds since the epoch).
 */
data class Expiration(
    val amount: Double,
    val timestamp: Long
)
