package com.renretix.models.models.payment

/**
 * The kinds of card the payment service tells apart by bin, with the code it answers.
 */
enum class CardTypeEnum(val code: String) {
    DEBIT("DEBIT"),
    CREDIT("CREDIT")
}
