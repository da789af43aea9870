/*
 * Commands for the wallet widget's option and switch, plus the widget itself, which an
 * implementation can replace.
 */
package com.renretix.paymentmethods

import com.renretix.wallet.delivery.checkout.PaymentMethodWidget

interface WalletWidgetInteractor {
    fun enableWalletOption(isEnabled: Boolean)
    fun setSwitchCheck(isChecked: Boolean)
    fun setSwitchEnabled(isEnabled: Boolean)
    var paymentMethodWidget: PaymentMethodWidget
}
