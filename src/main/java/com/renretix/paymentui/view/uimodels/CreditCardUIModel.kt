package com.renretix.paymentui.view.uimodels

/**
 * A saved card as a row of the card list shows it: its last digits, its expiry and its brand's image.
 */
data class CreditCardUIModel(
    val lastNumbers: String,
    val expirationDate: String,
    val creditCardImageURL: String
)
