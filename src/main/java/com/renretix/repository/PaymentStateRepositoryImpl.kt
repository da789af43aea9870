/*
 * Holds one replaceable PaymentState and answers payment queries from it, while the credit card
 * list comes from the injected PaymentMethodsCCDataHelper instead. Because setPaymentState swaps
 * the reference, every later getter and updateCartPaymentData call acts on the state most recently
 * set, or the constructor's state if none was set.
 */
package com.renretix.repository

import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.results.GetCartResult
import com.renretix.paymentmethods.presenter.PaymentMethodsCCDataHelper

class PaymentStateRepositoryImpl(private var paymentState: PaymentState, private val ccDataHelper: PaymentMethodsCCDataHelper) : PaymentStateRepository {

    override fun setPaymentState(paymentState: PaymentState) {
        this.paymentState = paymentState
    }

    override fun getPaymentState(): PaymentState = paymentState

    override fun getAvailableCreditCards(): ArrayList<CreditCard>? = ccDataHelper.creditCards

    override fun updateCartPaymentData(cartResult: GetCartResult) = paymentState.updateCartPaymentData(cartResult)

    override fun getSupportedPaymentMethods(): List<PaymentMethod> = paymentState.supportedPaymentMethods
}
