package com.renretix.utils

/**
 * The checks the legacy saved-cards list makes on what the user types for a card.
 */
object CreditCardValidationUtils {

    private const val AMERICAN_EXPRESS = "american_express"
    private const val CVV_LENGTH = 3
    private const val AMERICAN_EXPRESS_CVV_LENGTH = 4

    /** A security code is all digits, four of them for an American Express card and three for any other. */
    @JvmStatic
    fun cardSecurityCodeIsValid(securityCode: String?, cardType: String?): Boolean {
        val length = if (AMERICAN_EXPRESS.equals(cardType, ignoreCase = true)) AMERICAN_EXPRESS_CVV_LENGTH else CVV_LENGTH
        return securityCode != null && securityCode.length == length && securityCode.all { it.isDigit() }
    }
}
