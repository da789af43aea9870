package com.renretix.paymentui.utils

import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod

/**
 * How the card form's events name the payment method chosen.
 */
object PaymentMethodUtils {
    private const val NOT_SET = "(not set)"
    private const val ONLINE = "Online"
    private const val SEPARATOR = "-"
    private const val WALLET = "+wallet"

    /**
     * "Online-<id>-<name>" for an online method ("-<id>-<name>" offline), then "-<card name>" when
     * a card is chosen and "+wallet" when the wallet balance pays too; "(not set)" without a method.
     */
    @JvmStatic
    fun createPaymentInfo(paymentMethod: PaymentMethod?, creditCard: CreditCard?, useWalletBalance: Boolean): String {
        if (paymentMethod == null) return NOT_SET
        val info = StringBuilder()
            .append(if (paymentMethod.isOnline) ONLINE else "")
            .append(SEPARATOR).append(paymentMethod.id)
            .append(SEPARATOR).append(paymentMethod.name)
        creditCard?.cardName?.let { info.append(SEPARATOR).append(it) }
        if (useWalletBalance) info.append(WALLET)
        return info.toString()
    }

    /** The method and card the card form leaves chosen, as [createPaymentInfo] names them. */
    @JvmStatic
    fun loadCardFormPaymentInfo(paymentMethod: PaymentMethod?, creditCard: CreditCard?): String =
        createPaymentInfo(paymentMethod, creditCard, false)
}
