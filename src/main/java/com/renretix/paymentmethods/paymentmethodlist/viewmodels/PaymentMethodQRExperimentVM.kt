/*
 * List entry for the QR experiment payment option, identified by view type 14.
 */
package com.renretix.paymentmethods.paymentmethodlist.viewmodels

internal class PaymentMethodQRExperimentVM : BasePaymentMethodListVM() {
    override fun getViewType(): Int {
        return 14
    }

    override fun isSelected(): Boolean {
        return isSelected
    }
}
