package com.renretix.utils.payment

import com.renretix.checkout.businesslogic.entities.ErrorResult
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.wallet.domain.tracking.WalletTracking
import com.renretix.paymentui.utils.PaymentMethodUtils as CardFormPaymentMethodUtils

/**
 * How the payment events name the payment method chosen.
 */
object PaymentMethodUtils {
    private const val NOT_SET = "(not set)"
    private const val URUGUAY = "uy"

    /** Named as the card form names it: see the payment UI's PaymentMethodUtils. */
    @JvmStatic
    fun createPaymentInfo(paymentMethod: PaymentMethod?, creditCard: CreditCard?, useWalletBalance: Boolean): String =
        CardFormPaymentMethodUtils.createPaymentInfo(paymentMethod, creditCard, useWalletBalance)

    /** The chosen method's name, with the wallet's mark when the balance pays too. */
    /** The detail of a rejected online payment as the error dialog and its tracking show it: "(not set)" when the service sent none. */
    @JvmStatic
    fun transformErrorResultValue(errorResult: ErrorResult): String =
        errorResult.errorDetail?.takeIf { it.isNotEmpty() } ?: NOT_SET

    @JvmStatic
    fun getOrderPaymentMethod(paymentState: PaymentState, walletTracking: WalletTracking): String =
        walletTracking.appendWalletSelectedPaymentMethod(paymentState.selectedPaymentMethod?.name ?: NOT_SET)

    /** The shop's method a saved card pays through (the card's own when the shop lists it under no such id). */
    @JvmStatic
    fun getPaymentMethod(creditCard: CreditCard, shopPaymentMethods: List<PaymentMethod>?): PaymentMethod? =
        shopPaymentMethods?.firstOrNull { it.id != null && it.id == creditCard.paymentMethod?.id } ?: creditCard.paymentMethod

    /** A shop's method takes the card when it names no brands, or names the card's brand among its options. */
    @JvmStatic
    fun isPaymentSupportedByShop(shopPaymentMethod: PaymentMethod, creditCard: CreditCard): Boolean =
        shopPaymentMethod.options.isNullOrEmpty() ||
            shopPaymentMethod.options.any { it.type != null && it.type.equals(creditCard.cardType, ignoreCase = true) }

    /**
     * The online method a new card is added with: the first online one; in Uruguay not a local gateway (those take the
     * card on their own web page) while the shop has another.
     */
    @JvmStatic
    fun getOnlinePaymentMethod(countryCode: String?, shopPaymentMethods: List<PaymentMethod>?): PaymentMethod? {
        val online = shopPaymentMethods.orEmpty().filter { it.isOnline }
        return online.firstOrNull { !(countryCode.equals(URUGUAY, ignoreCase = true) && it.isFromUruguay) } ?: online.firstOrNull()
    }

    @JvmStatic
    fun hasOnlinePaymentMethods(shopPaymentMethods: List<PaymentMethod>?): Boolean =
        shopPaymentMethods.orEmpty().any { it.isOnline }
}
