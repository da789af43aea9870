/*
 * Wraps a PaymentMethod as list item view type 7, copying the constructor's selection flag into
 * the inherited isSelected.
 */
package com.renretix.paymentmethods.paymentmethodlist.viewmodels

import com.renretix.models.models.payment.PaymentMethod

class WebPayVM(val paymentMethod: PaymentMethod, isSelected: Boolean) : BasePaymentMethodListVM() {
    init {
        this.isSelected = isSelected
    }

    override fun getViewType(): Int = 7
}
