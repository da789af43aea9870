package com.renretix.payment.utils

import com.renretix.models.models.filter.shops.PaymentMethodForRefine
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.SpreedlyCreditCardDT
import com.renretix.models.models.payment.SpreedlyTransactionGenerateDT
import com.renretix.models.models.payment.SpreedlyTransactionRecacheDT
import com.renretix.models.models.shopping.Shop

/**
 * Spreedly's merchant data key for a country, and the bodies of its tokenize and recache requests.
 */
object SpreedlyUtils {

    private const val SPREEDLY_KEY_PREFIX = "spreedly_"

    /** The payment data item key of a country's Spreedly merchant, e.g. "spreedly_co". */
    fun getPaymentMethodSpreedlyByCountry(countryCode: String): String =
        SPREEDLY_KEY_PREFIX + countryCode.lowercase()

    fun generateTokenizeBody(merchantData: String, card: CreditCard): SpreedlyTransactionGenerateDT =
        SpreedlyTransactionGenerateDT(
            merchantData,
            SpreedlyCreditCardDT(
                card.holderName,
                card.cardNumber,
                card.securityCode,
                card.expirationMonth,
                card.expirationYear
            )
        )

    /** The card's provider id is the token Spreedly gave it when it was kept. */
    fun generateRecacheBody(merchantData: String, card: CreditCard): SpreedlyTransactionRecacheDT =
        SpreedlyTransactionRecacheDT(merchantData, card.providerCardId, card.securityCode)

    /** The online payment method ids the shop search asks for, each once. */
    fun filterSpreedlyOnlinePaymentIds(paymentMethodsIds: List<Long>): List<Long> = paymentMethodsIds.distinct()

    /** The shops a search lists, each once (the first of a repeated id), in the answer's order. */
    @JvmStatic
    fun filterShopsWithSpreedlyPaymentMethod(shops: List<Shop>): List<Shop> = shops.distinctBy { it.id }

    /**
     * Whether a payment method of the refine filters stands for several that are paid the same way,
     * so that only one chip of them is shown. No method id the app knows is such a one.
     */
    @JvmStatic
    fun requiresPaymentMethodFiltering(paymentMethodId: Long): Boolean = false

    /** The refine filters' payment methods without the list headers, each method once. */
    fun filterSpreedlyOnlinePaymentForRefine(paymentMethods: List<PaymentMethodForRefine>): List<PaymentMethodForRefine> =
        paymentMethods.filter { !it.isHeader }.distinctBy { it.paymentMethodId }

    /** The chosen methods as the full list holds them, in its order and each once. */
    fun selectedFilterSpreedly(
        selectedPaymentMethods: List<PaymentMethodForRefine>,
        paymentMethods: List<PaymentMethodForRefine>
    ): List<PaymentMethodForRefine> {
        val selectedIds = selectedPaymentMethods.map { it.paymentMethodId }.toSet()
        return filterSpreedlyOnlinePaymentForRefine(paymentMethods.filter { it.paymentMethodId in selectedIds })
    }
}
