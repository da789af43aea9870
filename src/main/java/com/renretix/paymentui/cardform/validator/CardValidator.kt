package com.renretix.paymentui.cardform.validator

import android.text.InputFilter
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.paymentui.utils.CardUtils
import java.util.Calendar

/**
 * The card form's field rules. Each check answers true when the field is right; the form shows
 * the field's error when it answers false.
 */
class CardValidator {

    /** The whole card: its type and Luhn checks as the form left them, and every field. */
    fun isCardValid(card: CreditCard, paymentMethod: PaymentMethod, isValidCardType: Boolean, isLuhnValidCard: Boolean): Boolean =
        isValidCardType && isLuhnValidCard &&
            cardIsNotSupported(paymentMethod, card.cardTypeLocal) &&
            cardNumberLengthIsInvalid(card.cardNumber.orEmpty()) &&
            expirationDateError(card.expirationMonth, card.expirationYear) &&
            holderFormatError(card.holderName.orEmpty()) &&
            securityCodeError(card.securityCode.orEmpty(), card.cardTypeLocal)

    /** The expiry month is this month or later; a two-digit year is of this century. */
    fun expirationDateError(month: String?, year: String?): Boolean {
        val monthValue = month?.trim()?.toIntOrNull() ?: return false
        var yearValue = year?.trim()?.toIntOrNull() ?: return false
        if (monthValue !in 1..12) return false
        if (yearValue < 100) yearValue += 2000
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)
        val currentMonth = now.get(Calendar.MONTH) + 1
        return yearValue > currentYear || (yearValue == currentYear && monthValue >= currentMonth)
    }

    /** The method takes the card's brand: one of its options' type, or any brand when it lists none. */
    fun cardIsNotSupported(paymentMethod: PaymentMethod, cardBrand: String?): Boolean {
        val options = paymentMethod.options.orEmpty()
        if (options.isEmpty()) return true
        return cardBrand != null && options.any { it.type.equals(cardBrand, ignoreCase = true) }
    }

    /** Card numbers run from 13 to 19 digits. */
    fun cardNumberLengthIsInvalid(cardNumber: String): Boolean {
        val digits = cardNumber.filterNot { it.isWhitespace() }
        return digits.all { it.isDigit() } && digits.length in MIN_CARD_LENGTH..MAX_CARD_LENGTH
    }

    /** The holder's name has at least two letters. */
    fun holderFormatError(holderName: String): Boolean =
        holderName.count { it.isLetter() } >= MIN_HOLDER_LETTERS

    /** The security code has exactly as many digits as the brand's code (four for American Express). */
    fun securityCodeError(securityCode: String, cardBrand: String?): Boolean {
        val expected = (CardUtils.calculateCvvLength(cardBrand.orEmpty()).first() as InputFilter.LengthFilter).max
        return securityCode.length == expected && securityCode.all { it.isDigit() }
    }

    private companion object {
        const val MIN_CARD_LENGTH = 13
        const val MAX_CARD_LENGTH = 19
        const val MIN_HOLDER_LETTERS = 2
    }
}
