/*
 * Forwards wallet switch calls to the PaymentMethodWidget, which callers may replace through the
 * mutable property.
 */
package com.renretix.paymentmethods

import com.renretix.wallet.delivery.checkout.PaymentMethodWidget

class WalletWidgetInteractorImpl (
    override var paymentMethodWidget: PaymentMethodWidget
) :
    WalletWidgetInteractor {

    /**
     * Same effect as setSwitchEnabled.
     */
    override fun enableWalletOption(isEnabled: Boolean) {
        paymentMethodWidget.setSwitchEnabled(isEnabled)
    }

    override fun setSwitchCheck(isChecked: Boolean) {
        paymentMethodWidget.setSwitchCheck(isChecked)
    }

    override fun setSwitchEnabled(isEnabled: Boolean) {
        paymentMethodWidget.setSwitchEnabled(isEnabled)
    }
}
