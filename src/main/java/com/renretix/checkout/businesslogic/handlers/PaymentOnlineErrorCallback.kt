package com.renretix.checkout.businesslogic.handlers

import com.renretix.checkout.businesslogic.entities.ErrorResult

/** What the online payment error's actions do (PaymentErrorGenerator binds them to the error's buttons). */
interface PaymentOnlineErrorCallback {
    fun navigateToEditCreditCardInfo()
    fun navigateToVerticalStore()
    fun navigateToPaymentMethods(paymentMethod: String)
    fun trackErrorActionExecuted(errorResult: ErrorResult, actionText: String)
}
