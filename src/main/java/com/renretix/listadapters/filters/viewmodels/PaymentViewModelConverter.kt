package com.renretix.listadapters.filters.viewmodels

import com.renretix.models.models.filter.shops.PaymentMethodForRefine

/**
 * Splits the filters' payment methods into the online and the on-delivery ones (list headers
 * left out), each marked selected when the user's selection holds its id.
 */
class PaymentViewModelConverter {

    fun getOnlinePaymentMethodForRefines(
        paymentMethods: List<PaymentMethodForRefine>,
        selectedPaymentMethods: List<PaymentMethodForRefine>
    ): List<PaymentMethodForRefine> = convert(paymentMethods, selectedPaymentMethods, online = true)

    fun getOfflinePaymentMethodForRefines(
        paymentMethods: List<PaymentMethodForRefine>,
        selectedPaymentMethods: List<PaymentMethodForRefine>
    ): List<PaymentMethodForRefine> = convert(paymentMethods, selectedPaymentMethods, online = false)

    private fun convert(
        paymentMethods: List<PaymentMethodForRefine>,
        selectedPaymentMethods: List<PaymentMethodForRefine>,
        online: Boolean
    ): List<PaymentMethodForRefine> {
        val selectedIds = selectedPaymentMethods.map { it.paymentMethodId }.toSet()
        return paymentMethods.filter { !it.isHeader && it.isOnline == online }.onEach {
            it.isSelected = it.paymentMethodId in selectedIds
        }
    }
}
