/*
 * Fails only when the default payment method is selected with a credit card that needs a security
 * code and that code is null or empty. In that case hintErrorToUser asks the listener to prompt
 * for the CVV.
 */
package com.renretix.presenters.checkout.validator

import com.renretix.models.extensions.isNull
import com.renretix.models.models.payment.PaymentState
import com.renretix.presenters.checkout.CheckOutLauncherEvents

class CVVValidator(private val paymentState: PaymentState) : FieldValidator {

    override fun isValid(): Boolean {
        val creditCard = paymentState.selectedCreditCard
        // With no default method or no card, there is nothing to check.
        return if (!paymentState.isDefaultPmSelected || creditCard.isNull()) {
            true
        } else {
            if (creditCard!!.requiresSecurityCode()) {
                creditCard.requiresSecurityCode() && !creditCard.getSecurityCode().isNullOrEmpty()
            } else {
                true
            }
        }
    }

    override fun hintErrorToUser(listener: CheckOutLauncherEvents?) {
        listener?.onRequireCvv()
    }

    override fun isAddressError() = false

    override fun isPaymentError() = false

}
