package com.renretix.activities.checkout

/**
 * The operation a card performs, as the backend names it in a card's operation type (compared
 * ignoring case).
 */
enum class CardOperationType(val operation: String) {
    CREDIT("credit"),
    DEBIT("debit")
}
