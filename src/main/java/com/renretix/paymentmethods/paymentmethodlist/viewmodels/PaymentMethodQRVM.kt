/*
 * List entry for the QR payment option, identified by view type 15, whose selection can be set
 * directly.
 */
package com.renretix.paymentmethods.paymentmethodlist.viewmodels

internal class PaymentMethodQRVM : BasePaymentMethodListVM() {
    override fun getViewType(): Int {
        return 15
    }

    fun setSelected(newState: Boolean) {
        isSelected = newState
    }

    override fun isSelected(): Boolean {
        return isSelected
    }
}
