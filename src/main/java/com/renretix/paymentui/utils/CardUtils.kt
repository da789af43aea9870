package com.renretix.paymentui.utils

import android.text.InputFilter
import androidx.annotation.NonNull
import com.renretix.activities.checkout.CardOperationType
import com.renretix.baseui.utils.InputUtils
import com.renretix.model.utils.CountryEnum
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.equalsIgnoreCase
import com.renretix.models.models.payment.CardTypeEnum
import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Class with utils for manipulate card
 * */
object CardUtils {

    /**
     * CARD_HOLDER_CHAR_MINIMUM and CARD_HOLDER_CHAR_MAXIMUM are private and are not read anywhere
     * in this object.
     */
    private const val CARD_HOLDER_CHAR_MINIMUM = 2
    private const val CARD_HOLDER_CHAR_MAXIMUM = 26

    private const val CARD_FAKE_IDENTIFIER =" (fake)"
    /**
     * Every prefix pattern ends in [0-9]{0,}, so a partial number being typed already matches. For
     * example, "4" alone is VISA.
     */
    private const val CARD_VISA_PATTERN = "^4[0-9]{0,}$"
    /**
     * Matches 51-55, or 2221 through 2720, followed by any number of digits.
     */
    private const val CARD_MASTERCARD_PATTERN = "^5[1-5]\\d{0,}\$|^2(?:2(?:2[1-9]|[3-9]\\d)|[3-6]\\d{2}|7(?:[01]\\d|20))\\d{0,}\$"
    private const val CARD_AMERICAN_EXPRESS_PATTERN = "^3[47][0-9]{0,}$"
    /**
     * Several of these prefixes start with 51-55. For example, 546553 would also match
     * CARD_MASTERCARD_PATTERN, which is why getCardProduct tests this pattern first.
     */
    private const val CARD_NATIVA_PATTERN = "^(546553|520053|527601|531847|546553|554472)[0-9]{0,}$"
    private const val CARD_NEVADA_PATTERN = "^504363[0-9]{0,}$"
    private const val CARD_NARANJA_PATTERN = "^589562[0-9]{0,}$"
    private const val CARD_ARGENCARD_PATTERN = "^501105[0-9]{0,}$"
    private const val CARD_CABAL_PATTERN = "^(589657|60420[123456789]|60421[012345679]|6042[23456789]|6043|604400)[0-9]{0,}$"
    private const val CARD_CORDOBESA_PATTERN = "^(542702|544764|550073|528824)[0-9]{0,}$"
    private const val CARD_CMR_PATTERN = "^(557039|517310|536596|524123|530064)[0-9]{0,}$"
    private const val CARD_DINERS_PATTERN = "^3(?:0[0-5]|[68][0-9])[0-9]{0,}$"
    private const val CARD_WALMART_PATTERN = "^522135[0-9]{0,}$"

    const val CVV_LENGTH = 3
    const val AMERICAN_EXPRESS_CVV_LENGTH = 4

    private const val AMERICAN_EXPRESS = "american_express"

    /**
     * Set only by isLuhnEnable. It switches the Visa, Mastercard, Diners and Amex checks to their
     * wider Luhn-mode patterns and country exclusions.
     */
    private var luhnEnabled: Boolean = false
    /**
     * Shared mutable state, set by isLuhnEnable. getCardProduct reads whatever value the last call
     * left, starting from empty.
     */
    var countryCode: String = String.empty()

    /**
     * Method to calculate cvv length based on the credit card type
     * @param creditCardType Credit card type
     * @return Length of input filter
     **/
    @JvmStatic
    @JvmOverloads
    fun calculateCvvLength(creditCardType: String = String.empty()): Array<InputFilter> =
        if (creditCardType.equalsIgnoreCase(AMERICAN_EXPRESS)) {
            arrayOf(InputFilter.LengthFilter(AMERICAN_EXPRESS_CVV_LENGTH))
        } else {
            arrayOf(InputFilter.LengthFilter(CVV_LENGTH))
        }

    /**
     * Credit card expiration label
     *  @param cardOperation Card operation
     *  @return expiration label
     **/
    @JvmStatic
    fun loadCardExpirationLabel(cardOperation: String): String {
        // Any operation other than credit, including an empty one, is labelled as debit.
        return getCardOperationValue(cardOperation) + "\u00b7 Exp:"
    }

    /**
     * Card operation value
     *  @param cardOperation Card operation
     *  @return Card operation value
     **/
    private fun getCardOperationValue(cardOperation: String): String =
        if (cardOperation.equalsIgnoreCase(CardOperationType.CREDIT.operation)) {
            "Cr\u00e9dito"
        } else {
            "D\u00e9bito"
        }

    /***
     * Method to verify the card from card number
     * @param cardNumber String
     * @return String
     */
    @JvmStatic
    fun getCardProduct(cardNumber: String): String {
        var cardNumberFormatted = cardNumber
        // Spaces from display formatting are removed first. The trim then only drops leading or
        // trailing control characters.
        cardNumberFormatted = cardNumberFormatted.replace(" ", "")
        cardNumberFormatted = cardNumberFormatted.trim { it <= ' ' }

        // Order matters because the prefixes overlap. The local brands (for example Naranja 589562
        // or CMR 557039) must win before the broad Mastercard and Visa patterns claim them. The
        // first match is returned.
        return when {
            isNaranjaCard(cardNumberFormatted) -> "NARANJA"
            isCabalCard(cardNumberFormatted) -> "CABAL"
            isNevadaCard(cardNumberFormatted) -> "NEVADA"
            isArgencardCard(cardNumberFormatted) -> "ARGENCARD"
            isNativaCard(cardNumberFormatted) -> "NATIVA"
            isCordobesaCard(cardNumberFormatted) -> "CORDOBESA"
            isCMRCard(cardNumberFormatted) -> "CMR_FALABELLA"
            isWallmartCard(cardNumberFormatted) -> "WALMART"
            isMasterCardCard(cardNumberFormatted, countryCode) -> "MASTERCARD"
            isVisaCard(cardNumberFormatted, countryCode) -> "VISA"
            isAmericanExpressCard(cardNumberFormatted) -> "AMERICAN_EXPRESS"
            isDinersCard(cardNumberFormatted, countryCode) -> "DINERS"
            else -> "UNKNOWN"
        }
    }

    /***
     * Method to get the card type
     * @param cardType String
     * @return String
     */
    @JvmStatic
    fun getCardType(cardType: String): String {
        // This is an exact, case-sensitive match on the enum name. For example, "debit" gives
        // "UNKNOWN".
        return when {
            cardType == CardTypeEnum.DEBIT.name -> CardTypeEnum.DEBIT.code
            cardType == CardTypeEnum.CREDIT.name -> CardTypeEnum.CREDIT.code
            else -> "UNKNOWN"
        }
    }

    /***
     * Method to validate the card
     * @param card String
     * @return Boolean
     */
    private fun isVisaCard(card: String, countryCode: String): Boolean {
        val cardInclusion: Pattern
        var cardException: Pattern = nonePattern()

        // Luhn mode adds the Argentine debit inclusion and a country-specific exclusion. Otherwise
        // only the plain prefix 4 is used.
        if (luhnEnabled) {
            cardInclusion =
                Pattern.compile(
                    CARD_VISA_PATTERN + "|" + CardBinPattern.Inclusion.CARD_VISA_PATTERN_DEBIT_AR
                )
            cardException = getExclusionVisaPattern(countryCode)
        } else {
            cardInclusion = Pattern.compile(CARD_VISA_PATTERN)
        }

        val incMatcher: Matcher = cardInclusion.matcher(card)
        val excMatcher: Matcher = cardException.matcher(card)

        return includesBin(incMatcher, excMatcher)
    }

    @NonNull
    private fun getExclusionVisaPattern(countryCode: String): Pattern {
        // Only Argentina and Chile have exclusion lists. Any other country code, including an
        // unrecognised one, gets nonePattern().
        return when (CountryEnum.getEnum(countryCode)) {
            CountryEnum.ARGENTINA -> Pattern.compile(
                "^(491580)[0-9]{0,}$|" + CardBinPattern.Exclusion.CARD_VISA_PATTERN_CREDIT_AR
            )

            CountryEnum.CHILE -> Pattern.compile(
                CardBinPattern.Exclusion.CARD_VISA_PATTERN_CL
            )

            else -> nonePattern()
        }
    }

    @NonNull
    private fun getExclusionMasterPattern(countryCode: String): Pattern {
        return when (CountryEnum.getEnum(countryCode)) {
            CountryEnum.ARGENTINA -> Pattern.compile(
                CardBinPattern.Exclusion.CARD_MASTER_PATTERN_CREDIT_AR
            )

            CountryEnum.CHILE -> Pattern.compile(
                CardBinPattern.Exclusion.CARD_MASTER_PATTERN_CL
            )

            else -> nonePattern()
        }
    }

    /**
     * Verify if a card is from Mastercard
     * @param card String
     * @return Boolean
     */
    private fun isMasterCardCard(card: String, countryCode: String): Boolean {
        val cardInclFilter: Pattern
        var cardException: Pattern = nonePattern()

        if (luhnEnabled) {
            // In Luhn mode, any leading 5 is accepted, not only 51-55. So are the 2221-2720 series
            // and the Argentine debit inclusion.
            cardInclFilter = Pattern.compile(
                "^(5[0-9]{0,}$" +
                    "|(2(221|222|223|224|225|226|227|228|229|23|24|25|26|27|28|29|3|4|5|6|70|71|720))[0-9]{0,}$" +
                    ")" +
                    "|" + CardBinPattern.Inclusion.CARD_MASTER_PATTERN_DEBIT_AR
            )
            cardException = getExclusionMasterPattern(countryCode)
        } else {
            cardInclFilter = Pattern.compile(
                CARD_MASTERCARD_PATTERN
            )
        }

        val incMatcher: Matcher = cardInclFilter.matcher(card)
        val expMatcher: Matcher = cardException.matcher(card)

        return includesBin(incMatcher, expMatcher)
    }

    /**
     * Method to validate if a card is an American Express card
     * @param card String
     * @return Boolean
     */
    private fun isAmericanExpressCard(card: String): Boolean {
        // Both branches accept the same prefixes, 34 or 37.
        val cardFilter: Pattern = if (luhnEnabled) {
            Pattern.compile("^(34|37)[0-9]{0,}$")
        } else {
            Pattern.compile(CARD_AMERICAN_EXPRESS_PATTERN)
        }
        return cardFilter.matcher(card).matches()
    }

    /**
     * Method to check if is a Nativa card
     * @param card String
     * @return boolean
     */
    private fun isNativaCard(card: String): Boolean {
        return Pattern.compile(CARD_NATIVA_PATTERN).matcher(card).matches()
    }

    /**
     * Method to validate if a card is Argencard
     * @param card String
     * @return boolean
     */
    private fun isArgencardCard(card: String): Boolean {
        return Pattern.compile(CARD_ARGENCARD_PATTERN).matcher(card).matches()
    }

    /**
     * Method to check if is a Nevada card
     * @param card String
     * @return boolean
     */
    private fun isNevadaCard(card: String): Boolean {
        return Pattern.compile(CARD_NEVADA_PATTERN).matcher(card).matches()
    }

    /**
     * Method to check if is a Cabal card
     * @param card String
     * @return boolean
     */
    private fun isCabalCard(card: String): Boolean {
        return Pattern.compile(CARD_CABAL_PATTERN).matcher(card).matches()
    }

    /**
     * Method to check if is a CORDOBESA card
     * @param card String
     * @return boolean
     */
    private fun isCordobesaCard(card: String): Boolean {
        return Pattern.compile(CARD_CORDOBESA_PATTERN).matcher(card).matches()
    }

    /**
     * Method to check if is a CMR card
     * @param card String
     * @return boolean
     */
    private fun isCMRCard(card: String): Boolean {
        return Pattern.compile(CARD_CMR_PATTERN).matcher(card).matches()
    }

    /**
     * Method to check if is a Naranja card
     * @param card String
     * @return boolean
     */
    private fun isNaranjaCard(card: String): Boolean {
        return Pattern.compile(CARD_NARANJA_PATTERN).matcher(card).matches()
    }

    /**
     * Method to check if is a Diners card
     * @param card String
     * @return boolean
     */
    private fun isDinersCard(card: String, countryCode: String): Boolean {
        val cardException: Pattern
        // Luhn mode widens Diners to 30, 36, 38 and 39. Outside it, only 300-305, 36 and 38 match.
        val cardFilter: Pattern = if (luhnEnabled) {
            cardException = getExclusionDinersPattern(countryCode)
            Pattern.compile("^(30|36|38|39)[0-9]{0,}$")
        } else {
            cardException = nonePattern()
            Pattern.compile(CARD_DINERS_PATTERN)
        }
        val cardMatcher = cardFilter.matcher(card)
        val exMatcher = cardException.matcher(card)
        return includesBin(cardMatcher, exMatcher)
    }

    @NonNull
    private fun getExclusionDinersPattern(countryCode: String): Pattern {
        return when (CountryEnum.getEnum(countryCode)) {
            CountryEnum.ARGENTINA -> Pattern.compile(
                "^(3646|3648)[0-9]{0,}$"
            )

            else -> nonePattern()
        }
    }

    private fun nonePattern() = Pattern.compile(String.empty())

    /**
     * Method to check if is a WALMART card
     * @param card String
     * @return boolean
     */
    private fun isWallmartCard(card: String): Boolean {
        return Pattern.compile(CARD_WALMART_PATTERN).matcher(card).matches()
    }

    /**
     * Method to validate the expiration date of a card
     * @param editingMonth int
     * @param editingYear int
     * @return boolean
     */
    private fun isExpirationDateValid(editingMonth: Int, editingYear: Int): Boolean {
        var isCardExpired = false
        try {
            val actualDate = Calendar.getInstance()
            val actualYear = actualDate.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, hence the +1 below. editingMonth is expected as 1-12
            // and editingYear as a full four-digit year.
            val actualMonth = actualDate.get(Calendar.MONTH)

            // The current month still counts as valid. For example, when Calendar.MONTH returns 2,
            // month 3 of the current year passes and month 2 does not.
            isCardExpired = (editingYear > actualYear
                || (editingYear == actualYear && editingMonth >= actualMonth + 1))
        } catch (npe: NumberFormatException) {
            npe.printStackTrace()
        }

        return isCardExpired
    }

    /**
     * Method to validate if the Luhn validation is enable
     * @param card String
     * @param luhnEnabled boolean
     * @return boolean
     */
    fun isLuhnEnable(card: String, countryCode: String, luhnEnabled: Boolean): Boolean {
        // This overwrites the object-wide flags that later getCardProduct calls depend on, even
        // when the result is false.
        CardUtils.luhnEnabled = luhnEnabled
        this.countryCode = countryCode
        // In Argentina, cards of the local brands are never subject to Luhn, even if their prefix
        // also matches an international brand.
        return if (CountryEnum.getEnum(countryCode) == CountryEnum.ARGENTINA) {
            val isArgentinaSpecialCase = isArgentinaSpecialCase(card)
            luhnEnabled && !isArgentinaSpecialCase &&
                isLuhnApplicableCard(card, countryCode)
        } else {
            luhnEnabled &&
                isLuhnApplicableCard(card, countryCode)
        }
    }

    /**
     * Method to validate if is a special case for Argentina
     * @param card String
     * @return boolean
     */
    private fun isArgentinaSpecialCase(card: String): Boolean {
        return isNaranjaCard(card) || isCabalCard(card) || isNevadaCard(card) ||
            isArgencardCard(card) || isNativaCard(card) || isCMRCard(card) ||
            isCordobesaCard(card) || isWallmartCard(card)
    }

    /**
     * Method to validate if the Luhn validation is applicable for this card
     * @param card String
     * @return boolean
     */
    private fun isLuhnApplicableCard(card: String, countryCode: String) =

        (
            isVisaCard(card, countryCode)
                ||
                isMasterCardCard(card, countryCode) ||
                isDinersCard(card, countryCode) ||
                isAmericanExpressCard(card)
            )

    private fun includesBin(incMatcher: Matcher, expMatcher: Matcher) =
        incMatcher.matches() && !expMatcher.matches()

    fun formatCardTextForBrand(number: String, type: String): String {
        // The result is trimmed so that leading or trailing whitespace from the format is dropped.
        return InputUtils.defaultCreditCardFormat(number, type).trim()
    }

    @NonNull
    fun getCardBrand(@NonNull currentCardType: String): String =
        when(currentCardType){
            "VISA" -> "Visa"
            "MASTERCARD" -> "Mastercard"
            "DINERS" -> "Diners"
            "CABAL" -> "Cabal"
            "NARANJA" -> "Naranja"
            "NATIVA" -> "Nativa"
            "NEVADA" -> "Nevada"
            "ARGENCARD" -> "Argencard"
            "CMR_FALABELLA" -> "CMR Falabella"
            "CORDOBESA" -> "Cordobesa"
            "AMERICAN_EXPRESS" -> "American Express"
            "WALMART" -> "Walmart"
            "ELO" -> "Elo"
            "HIPERCARD" -> "Hipercard"
            else -> String.empty()
        }

}
