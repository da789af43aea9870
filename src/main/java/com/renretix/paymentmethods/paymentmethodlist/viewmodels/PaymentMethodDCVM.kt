package com.renretix.paymentmethods.paymentmethodlist.viewmodels

import com.renretix.models.models.payment.CreditCard

/**
 * ViewModel that holds the data of a debit card payment method.
 */
class PaymentMethodDCVM(debitCard: CreditCard?, val rejectedCards: List<CreditCard>) : BasePaymentMethodListVM() {
    /**
     * Debit Card associated with this payment method VM.
     */
    var debitCard: CreditCard? = null

    override fun getViewType(): Int {
        return 9
    }

    /**
     * With no card the item always reads as unselected.
     */
    override fun isSelected(): Boolean {
        var isSelected = false

        if (debitCard != null) {
            isSelected = debitCard!!.isSelected
        }

        return isSelected
    }

    /**
     * The state is written both to the card, when present, and to the base state.
     */
    fun setSelected(selected: Boolean) {
        if (debitCard != null) {
            debitCard!!.isSelected = selected
        }

        isSelected = selected
    }

    init {
        this.debitCard = debitCard
    }
}
