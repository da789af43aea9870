package com.renretix.checkout.businesslogic.handlers.validators

import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.payments.repositories.PaymentStateRepository

/**
 * A cash payment must cover the order's total; a shop that asks for it needs the amount the user
 * pays with. Any other payment passes.
 */
class CashAmountFieldValidator(
    private val checkoutStateRepository: CheckoutStateRepository,
    private val paymentStateRepository: PaymentStateRepository
) {
    fun isValid(): Boolean {
        val paymentState = paymentStateRepository.paymentState
        val paymentMethod = paymentState.selectedPaymentMethod
        if (paymentMethod == null || !paymentMethod.isCashType) return true
        val amount = paymentMethod.amount ?: 0.0
        if (amount <= 0.0) {
            return checkoutStateRepository.selectedShop?.mandatoryPaymentAmount != true
        }
        return amount >= paymentState.cartTotal
    }
}
