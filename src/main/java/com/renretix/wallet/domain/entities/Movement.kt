package com.renretix.wallet.domain.entities

/**
 * One movement of the wallet's balance: its amount, when it happened (seconds since the epoch),
 * whether it is a "DEBIT" or a credit, and what the movement was.
 */
data class Movement(
    val amount: Double,
    val timestamp: Long,
    val entryType: String?,
    val description: String?
)
