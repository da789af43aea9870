/*
 * Classifies payment card numbers by brand from their leading digits, and supplies small card
 * helpers for CVV input length, expiration labels, card suffixes, brand display names and list
 * positions. getCardProduct runs an ordered chain of regex matchers. The Visa, Mastercard, Diners
 * and American Express matchers switch to wider patterns plus country-specific exclusions when
 * luhnEnabled is set. isLuhnEnable stores its luhnEnabled and countryCode arguments in the object,
 * so every later classification uses the flag and country from the last call. Patterns are
 * compiled on every check and must match the whole string.
 */
package com.renretix.utils.payment

import android.text.InputFilter
import com.renretix.R
import com.renretix.activities.checkout.CardOperationType
import com.renretix.baseui.utils.InputUtils
import com.renretix.model.utils.CountryEnum
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.equalsIgnoreCase
import com.renretix.models.models.payment.CardTypeEnum
import com.renretix.models.models.payment.CreditCard
import com.renretix.paymentui.utils.CardBinPattern
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.BasePaymentMethodListVM
import com.renretix.repository.ResourceProvider
import com.renretix.utils.BuildConfigUtils
import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object CardUtils {

    private const val CARD_HOLDER_CHAR_MINIMUM = 2
    private const val CARD_HOLDER_CHAR_MAXIMUM = 26
    const val CVV_LENGTH: Int = 3
    const val AMERICAN_EXPRESS_CVV_LENGTH: Int = 4
    @JvmStatic
    @JvmOverloads
    fun calculateCvvLength(creditCardType: String = String.empty()): Array<InputFilter> {
        // The comparison ignores case, so the AMERICAN_EXPRESS product code returned by
        // getCardProduct gets a four-character CVV filter, and any value that does not equal
        // american_express in some case gets three.
        return if (creditCardType.equalsIgnoreCase(AMERICAN_EXPRESS)) {
            arrayOf(InputFilter.LengthFilter(AMERICAN_EXPRESS_CVV_LENGTH))
        } else {
            arrayOf(InputFilter.LengthFilter(CVV_LENGTH))
        }
    }

    private const val CARD_FAKE_IDENTIFIER = " (fake)"

    /**
     * Each brand pattern is anchored on its leading digits and accepts any number of further
     * digits, so a partly typed number matches once its prefix is complete. For example, "4"
     * already counts as Visa, while "58956" is not yet Naranja.
     */
    private const val CARD_VISA_PATTERN = "^4[0-9]{0,}$"
    private const val CARD_MASTERCARD_PATTERN = "^5[1-5]\\d{0,}$|^2(?:2(?:2[1-9]|[3-9]\\d)|[3-6]\\d{2}|7(?:[01]\\d|20))\\d{0,}$"
    private const val CARD_DINERS_PATTERN = "^3(?:0[0-5]|[68][0-9])[0-9]{0,}$"
    private const val CARD_ARGENCARD_PATTERN = "^501105[0-9]{0,}$"
    private const val CARD_CABAL_PATTERN = "^(589657|60420[123456789]|60421[012345679]|6042[23456789]|6043|604400)[0-9]{0,}$"
    private const val CARD_NEVADA_PATTERN = "^504363[0-9]{0,}$"
    private const val CARD_NARANJA_PATTERN = "^589562[0-9]{0,}$"
    private const val CARD_NATIVA_PATTERN = "^(546553|520053|527601|531847|546553|554472)[0-9]{0,}$"
    private const val CARD_CMR_PATTERN = "^(557039|517310|536596|524123|530064)[0-9]{0,}$"
    private const val CARD_CORDOBESA_PATTERN = "^(542702|544764|550073|528824)[0-9]{0,}$"
    private const val CARD_WALMART_PATTERN = "^522135[0-9]{0,}$"
    private const val CARD_AMERICAN_EXPRESS_PATTERN = "^3[47][0-9]{0,}$"
    /**
     * Set only through isLuhnEnable, and it chooses between the strict and the wider patterns in
     * the Visa, Mastercard, Diners and American Express checks.
     */
    private var luhnEnabled = false
    /**
     * getCardProduct reads this to choose exclusions, and isLuhnEnable overwrites it, so it holds
     * whatever country the last caller stored.
     */
    var countryCode: String = String.empty()

    private const val AMERICAN_EXPRESS = "american_express"

    @JvmStatic
    fun loadCardExpirationLabel(cardOperation: String): String {

        return ResourceProvider.getString(R.string.visa_net_item_expiration,
            getCardOperationValue(cardOperation)
        )
    }

    private fun getCardOperationValue(cardOperation: String): String {
        // Only a case-insensitive match with the operation of CardOperationType.CREDIT gives the
        // credit word, and any other string falls back to debit.
        return if (cardOperation.equalsIgnoreCase(CardOperationType.CREDIT.operation)) {
            ResourceProvider.getString(R.string.card_operation_credit)
        } else {
            ResourceProvider.getString(R.string.card_operation_debit)
        }
    }

    @JvmStatic
    fun getCardPosition(
        list: List<BasePaymentMethodListVM>,
        item: BasePaymentMethodListVM
    ): CardLocationType {
        // This is checked before the first and last tests, because a single-element list would
        // otherwise report FIRST. An empty list reaches list.first(), which throws
        // NoSuchElementException.
        if (list.size == 1) {
            return CardLocationType.UNIQUE
        }

        // The comparison uses equals, so an item equal to the first element returns FIRST even if
        // it sits elsewhere in the list.
        if (item == list.first()) {
            return CardLocationType.FIRST
        }

        if (item == list.last()) {
            return CardLocationType.LAST
        }

        return CardLocationType.INTERMEDIATE
    }

    @JvmStatic
    fun getCardProduct(cardNumber: String): String {

        var cardBIN: String = cardNumber.replace(" ", "")
        // Removes leading and trailing characters at or below a space, such as tabs or newlines,
        // which the replace above leaves in place.
        cardBIN = cardBIN.trim { it <= ' ' }

        // Order matters here, because several local prefixes also satisfy the generic patterns.
        // For example, 546553 (Nativa) matches ^5[1-5] in strict mode, and 589562 (Naranja)
        // matches the wider 5[0-9] pattern used when luhnEnabled is true. Because the local brands
        // are checked first, both return their own brand.
        return when {
            isNaranjaCard(cardBIN) -> {
                "NARANJA"
            }
            isCabalCard(cardBIN) -> {
                "CABAL"
            }
            isNevadaCard(cardBIN) -> {
                "NEVADA"
            }
            isArgencardCard(cardBIN) -> {
                "ARGENCARD"
            }
            isNativaCard(cardBIN) -> {
                "NATIVA"
            }
            isCordobesaCard(cardBIN) -> {
                "CORDOBESA"
            }
            isCMRCard(cardBIN) -> {
                "CMR_FALABELLA"
            }
            isWallmartCard(cardBIN) -> {
                "WALMART"
            }
            // Mastercard, Visa and Diners receive the stored countryCode, so their result depends
            // on the last isLuhnEnable call.
            isMasterCardCard(cardBIN, countryCode) -> {
                "MASTERCARD"
            }
            isVisaCard(cardBIN, countryCode) -> {
                "VISA"
            }
            isAmericanExpressCard(cardBIN) -> {
                "AMERICAN_EXPRESS"
            }
            isDinersCard(cardBIN, countryCode) -> {
                "DINERS"
            }
            else -> "UNKNOWN"
        }
    }

    @JvmStatic
    fun getCardSuffix(card: CreditCard): String {
        // The fake marker is appended only when the provider is "fake" in any case and the build
        // is the demo flavor.
        return if (card.provider.equals("fake", ignoreCase = true) &&
            BuildConfigUtils.isDemoFlavor
        ) {
            card.suffix + CARD_FAKE_IDENTIFIER
        } else {
            card.suffix
        }
    }

    @JvmStatic
    fun getCardType(cardType: String): String {
        return when {
            // This is an exact, case-sensitive match on the enum names that returns the enum's
            // code. Anything else, including lowercase names, gives UNKNOWN.
            cardType == CardTypeEnum.DEBIT.name -> CardTypeEnum.DEBIT.code
            cardType == CardTypeEnum.CREDIT.name -> CardTypeEnum.CREDIT.code
            else -> "UNKNOWN"
        }
    }

    fun formatCardTextForBrand(number: String, type: String): String {
        return InputUtils.defaultCreditCardFormat(number, type).trim()
    }

    fun getCardBrand(currentCardType: String): String {
        // Turns the product codes from getCardProduct into display names, and UNKNOWN or any
        // unlisted code yields String.empty().
        return when (currentCardType) {
            "ARGENCARD" -> "Argencard"
            "VISA" -> "Visa"
            "MASTERCARD" -> "Mastercard"
            "CABAL" -> "Cabal"
            "NARANJA" -> "Naranja"
            "NEVADA" -> "Nevada"
            "NATIVA" -> "Nativa"
            "CORDOBESA" -> "Cordobesa"
            "CMR_FALABELLA" -> "CMR Falabella"
            "WALMART" -> "Walmart"
            "ELO" -> "Elo"
            "HIPERCARD" -> "Hipercard"
            "DINERS" -> "Diners"
            "AMERICAN_EXPRESS" -> "American Express"
            else -> String.empty()
        }
    }

    fun isLuhnEnable(card: String, countryCode: String, luhnEnabled: Boolean): Boolean {
        // These assignments change state that getCardProduct and the brand checks read, so calling
        // this method also changes how later classifications behave.
        this.luhnEnabled = luhnEnabled
        this.countryCode = countryCode

        // For Argentina, a card that matches a local brand is never Luhn-checked, even if its
        // prefix also fits Visa or Mastercard. With luhnEnabled false, the && short-circuits to
        // false before any pattern runs.
        return if (CountryEnum.getEnum(countryCode) == CountryEnum.ARGENTINA) {
            luhnEnabled && !isArgentinaSpecialCase(card) && isLuhnApplicableCard(card, countryCode)
        } else {
            luhnEnabled && isLuhnApplicableCard(card, countryCode)
        }
    }

    enum class CardLocationType {
        UNIQUE, FIRST, LAST, INTERMEDIATE
    }

    private fun isArgentinaSpecialCase(card: String): Boolean {
        return isNaranjaCard(card) || isCabalCard(card) ||
                isNevadaCard(card) || isArgencardCard(card) ||
                isNativaCard(card) || isCMRCard(card) ||
                isCordobesaCard(card) || isWallmartCard(card)
    }

    /**
     * This runs only after luhnEnabled was stored as true, so these calls use the wider patterns
     * and the country exclusions.
     */
    private fun isLuhnApplicableCard(card: String, countryCode: String): Boolean {
        return (isVisaCard(card, countryCode) || isMasterCardCard(card, countryCode) ||
                isDinersCard(card, countryCode) || isAmericanExpressCard(card))
    }

    private fun isVisaCard(card: String, countryCode: String): Boolean {
        val pattern: Pattern
        val exclusionPattern: Pattern

        // With luhnEnabled, the Visa prefix is joined by alternation with the Argentine debit
        // inclusion pattern, and country exclusions are subtracted. Otherwise the plain pattern
        // applies with no exclusion.
        if (luhnEnabled) {
            pattern = Pattern.compile("$CARD_VISA_PATTERN|${CardBinPattern.Inclusion.CARD_VISA_PATTERN_DEBIT_AR}")
            exclusionPattern = getExclusionVisaPattern(countryCode)
        } else {
            pattern = Pattern.compile(CARD_VISA_PATTERN)
            exclusionPattern = nonePattern()
        }

        val matcher = pattern.matcher(card)
        val exclusionMatcher = exclusionPattern.matcher(card)

        return includesBin(matcher, exclusionMatcher)
    }

    private fun isMasterCardCard(card: String, countryCode: String): Boolean {
        val pattern: Pattern
        val exclusionPattern: Pattern

        if (luhnEnabled) {
            // Any 5-prefixed number matches, or 2 followed by 221–229, 23–29, 3–6, 70, 71 or 720,
            // plus the Argentine debit inclusion. For example, "50" is Mastercard here but not
            // under the strict pattern, which needs 51–55, and "2721" matches neither.
            pattern = Pattern.compile("^(5[0-9]{0,}$|(2(221|222|223|224|225|226|227|228|229|23|24|25|26|27|28|29|3|4|5|6|70|71|720))[0-9]{0,}$)|${CardBinPattern.Inclusion.CARD_MASTER_PATTERN_DEBIT_AR}")
            exclusionPattern = getExclusionMasterPattern(countryCode)
        } else {
            pattern = Pattern.compile(CARD_MASTERCARD_PATTERN)
            exclusionPattern = nonePattern()
        }

        val matcher = pattern.matcher(card)
        val exclusionMatcher = exclusionPattern.matcher(card)

        return includesBin(matcher, exclusionMatcher)
    }

    private fun isDinersCard(card: String, countryCode: String): Boolean {
        val cardPattern: Pattern
        val exclusionPattern: Pattern

        if (luhnEnabled) {
            // The prefixes are 30, 36, 38 and 39, where the strict pattern takes only 300–305, 36
            // and 38. Argentina then excludes 3646 and 3648, so "36460" is not Diners there.
            cardPattern = Pattern.compile("^(30|36|38|39)[0-9]{0,}$")
            exclusionPattern = getExclusionDinersPattern(countryCode)
        } else {
            cardPattern = Pattern.compile(CARD_DINERS_PATTERN)
            exclusionPattern = nonePattern()
        }

        val matcher = cardPattern.matcher(card)
        val exclusionMatcher = exclusionPattern.matcher(card)

        return includesBin(matcher, exclusionMatcher)
    }

    /**
     * A card counts only if the inclusion matches the whole input and the exclusion does not.
     */
    private fun includesBin(includesMatcher: Matcher, excludesMatcher: Matcher): Boolean {
        return includesMatcher.matches() && !excludesMatcher.matches()
    }

    /**
     * The local-brand checks ignore luhnEnabled and countryCode, so they give the same answer in
     * every mode.
     */
    private fun isArgencardCard(card: String): Boolean {
        val argencardPattern = Pattern.compile(CARD_ARGENCARD_PATTERN).matcher(card)
        return argencardPattern.matches()
    }

    private fun isNevadaCard(card: String): Boolean {
        val nevadaPattern = Pattern.compile(CARD_NEVADA_PATTERN).matcher(card)
        return nevadaPattern.matches()
    }

    private fun isCabalCard(card: String): Boolean {
        val cabalPattern = Pattern.compile(CARD_CABAL_PATTERN).matcher(card)
        return cabalPattern.matches()
    }

    private fun isNaranjaCard(card: String): Boolean {
        val naranjaPattern = Pattern.compile(CARD_NARANJA_PATTERN).matcher(card)
        return naranjaPattern.matches()
    }

    private fun isNativaCard(card: String): Boolean {
        val nativaPattern = Pattern.compile(CARD_NATIVA_PATTERN).matcher(card)
        return nativaPattern.matches()
    }

    private fun isCMRCard(card: String): Boolean {
        val cmrPattern = Pattern.compile(CARD_CMR_PATTERN).matcher(card)
        return cmrPattern.matches()
    }

    private fun isCordobesaCard(card: String): Boolean {
        val cordobesaPattern = Pattern.compile(CARD_CORDOBESA_PATTERN).matcher(card)
        return cordobesaPattern.matches()
    }

    private fun isWallmartCard(card: String): Boolean {
        val walmartPattern = Pattern.compile(CARD_WALMART_PATTERN).matcher(card)
        return walmartPattern.matches()
    }

    private fun isAmericanExpressCard(card: String): Boolean {
        // Both branches accept the same prefixes, 34 or 37, so luhnEnabled does not change this
        // result.
        val americanExpressPattern: Pattern = if (luhnEnabled) {
            Pattern.compile("^(34|37)[0-9]{0,}$")
        } else {
            Pattern.compile(CARD_AMERICAN_EXPRESS_PATTERN)
        }

        val americanExpressMatcher = americanExpressPattern.matcher(card)
        return americanExpressMatcher.matches()
    }

    private fun getExclusionVisaPattern(countryCode: String): Pattern {
        return when (CountryEnum.getEnum(countryCode)) {
            // Argentina excludes 491580 plus an Argentine credit pattern from Visa, Chile uses its
            // own exclusion, and other countries get nonePattern.
            CountryEnum.ARGENTINA -> Pattern.compile("^(491580)[0-9]{0,}$|${CardBinPattern.Exclusion.CARD_VISA_PATTERN_CREDIT_AR}")
            CountryEnum.CHILE -> Pattern.compile(CardBinPattern.Exclusion.CARD_VISA_PATTERN_CL)
            else -> nonePattern()
        }
    }

    private fun getExclusionMasterPattern(countryCode: String): Pattern {
        return when (CountryEnum.getEnum(countryCode)) {
            CountryEnum.ARGENTINA -> Pattern.compile(CardBinPattern.Exclusion.CARD_MASTER_PATTERN_CREDIT_AR)
            CountryEnum.CHILE -> Pattern.compile(CardBinPattern.Exclusion.CARD_MASTER_PATTERN_CL)
            else -> nonePattern()
        }
    }

    private fun getExclusionDinersPattern(countryCode: String): Pattern {
        return when (CountryEnum.getEnum(countryCode)) {
            CountryEnum.ARGENTINA -> Pattern.compile("^(3646|3648)[0-9]{0,}$")
            else -> nonePattern()
        }
    }

    private fun nonePattern(): Pattern {
        return Pattern.compile(String.empty())
    }

    private fun isExpirationDateValid(editingMonth: Int, editingYear: Int): Boolean {
        return try {
            val today = Calendar.getInstance()
            val currentYear = today[Calendar.YEAR]
            // Calendar.MONTH counts from zero, so the +1 below compares against a month from 1 to
            // 12. With a current month index of 2, an editingMonth of 3 in the current year passes
            // and 2 fails.
            val currentMonth = today[Calendar.MONTH]
            // editingYear must be a full year as Calendar.YEAR returns it, so a two-digit year
            // counts as past. The && binds before the ||, so the month only matters within the
            // current year.
            editingYear > currentYear || editingYear == currentYear && editingMonth >= currentMonth + 1
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            false
        }

    }
}
