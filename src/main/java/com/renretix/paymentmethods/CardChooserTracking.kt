/*
 * Builds and sends the "online_payment_provider_chosen" analytics event when a payment method is
 * chosen on the checkout screen. sendTrackCardChooser is the entry point. It fills each property
 * from a formatting helper that flattens a list of payment methods or saved cards into one string.
 * It reads the user's cards from the PaymentMethodsCCDataHelper passed in at construction.
 */
package com.renretix.paymentmethods

import com.renretix.models.extensions.empty
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.paymentmethods.presenter.PaymentMethodsCCDataHelper
import com.renretix.paymentui.businesslogic.tracking.PaymentChooserTracking
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Global

class CardChooserTracking(private val ccDataHelper: PaymentMethodsCCDataHelper) : PaymentChooserTracking {

    companion object {
        private const val COLON_SEPARATOR = " : "
        private const val PIPE_SEPARATOR = " | "
        private const val GUION_SEPARATOR = '-'
        private const val OP_PROVIDER_CHOSEN = "online_payment_provider_chosen"
        private const val SHOP_ID_TRACKING_LABEL = "shopId"
        private const val SHOP_PAYMENT_METHODS_TRACKING_LABEL = "shopPaymentMethods"
        private const val USER_ONLINE_PAYMENT_METHODS_TRACKING_LABEL = "userOnlinePaymentMethods"
        private const val PAYMENT_METHOD_SELECTED_TRACKING_LABEL = "paymentMethodSelected"
        private const val BUSINESS_TYPE_TRACKING_LABEL = "businessType"
        private const val ONLINE_CONSTANT = "Online"
        private const val SCREEN_NAME_VALUE = "PaymentMethods"
        private const val SCREEN_TYPE_VALUE = "checkout"
    }

    override
    fun sendTrackCardChooser(shopPaymentMethods: List<PaymentMethod>, selectedPaymentMethod: PaymentMethod,
                             businessTypeId: String, shopId: String) {
        // Each property is added in turn to the event returned by TrackingManager, and nothing is
        // sent until send() at the end of the chain.
        TrackingManager.getEvent(OP_PROVIDER_CHOSEN)
                .addProperties(SHOP_ID_TRACKING_LABEL to shopId)
                .addProperties(SHOP_PAYMENT_METHODS_TRACKING_LABEL to filteredShopPaymentMethods(shopPaymentMethods))
                .addProperties(USER_ONLINE_PAYMENT_METHODS_TRACKING_LABEL to filteredUserPaymentMethods(ccDataHelper.creditCards))
                .addProperties(PAYMENT_METHOD_SELECTED_TRACKING_LABEL to selectedPaymentMethodFormattedData(selectedPaymentMethod))
                .addProperties(BUSINESS_TYPE_TRACKING_LABEL to businessTypeId)
                .addProperties(Global.SCREEN_NAME.value to SCREEN_NAME_VALUE)
                .addProperties(Global.SCREEN_TYPE.value to SCREEN_TYPE_VALUE)
                .send()
    }

    /**
     * Format is <no offline methods>-<online ids>. For example, one offline method plus online ids
     * 3 and 7 gives "false-3, 7", and an empty list gives "true-".
     */
    private fun filteredShopPaymentMethods(paymentMethods: List<PaymentMethod>): String =
            isOffLine(paymentMethods).isEmpty().toString() + GUION_SEPARATOR + isOnline(paymentMethods).map { it.id }
                    .joinToString()

    /**
     * A null or empty list yields "0". Otherwise the card count comes before the per-method
     * breakdown, e.g. "3 : Visa,2 | Amex,1 | ".
     */
    private fun filteredUserPaymentMethods(creditCards: List<CreditCard>?): String =
            if (!creditCards.isNullOrEmpty()) creditCards.size.toString() + COLON_SEPARATOR + getSpecificPaymentMethodList(creditCards)
            else 0.toString()

    /**
     * The set keeps the first card seen for each payment method id, in first-seen order. Each kept
     * card is then counted across the full list and written as name,count followed by a pipe
     * separator, including after the last entry. So Visa, Visa, Amex gives "Visa,2 | Amex,1 | ".
     * Cards whose id is null are grouped together.
     */
    private fun getSpecificPaymentMethodList(creditCards: List<CreditCard>): String {
        val paymentMethodsSet = HashSet<Long?>()
        val distinctCreditCardsList = ArrayList<CreditCard>()
        creditCards.forEach { creditCard ->
            if (paymentMethodsSet.add(creditCard.paymentMethod.id)) {
                distinctCreditCardsList.add(creditCard)
            }
        }
        return distinctCreditCardsList.fold(String.empty()) { acc, card ->
            val numberOfEachCard = creditCards.filter { creditCard -> creditCard.paymentMethod.id == card.paymentMethod.id }
            acc + card.paymentMethod.name + "," + numberOfEachCard.size + PIPE_SEPARATOR
        }
    }

    /**
     * Gives Online-<id>-<name> for online methods; for offline methods the first segment comes
     * from String.empty() instead.
     */
    private fun selectedPaymentMethodFormattedData(paymentMethod: PaymentMethod): String =
            isOnlineFormatted(paymentMethod) + GUION_SEPARATOR + paymentMethod.id + GUION_SEPARATOR + getPaymentMethodName(paymentMethod)

    /**
     * WebPay one-click uses the name of its first option, so such a method needs at least one
     * entry in options.
     */
    private fun getPaymentMethodName(paymentMethod: PaymentMethod): String =
            if (paymentMethod.isWebPayOneClick()) paymentMethod.options[0].name else paymentMethod.name

    fun isOnline(paymentMethods: List<PaymentMethod>): List<PaymentMethod> =
            paymentMethods.filter { it.isOnline() }

    fun isOffLine(paymentMethods: List<PaymentMethod>): List<PaymentMethod> =
            paymentMethods.filter { !it.isOnline() }

    fun isOnlineFormatted(paymentMethod: PaymentMethod): String =
            if (paymentMethod.isOnline()) ONLINE_CONSTANT else String.empty()
}
