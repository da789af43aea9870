package com.renretix.presenters.checkout.checkoutcontextwrapper

import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.Shop

/**
 * What the legacy checkout needs from Android: its error texts and the tracking of the payment
 * method chosen and of the experiments it runs.
 */
interface CheckOutContextWrapper {
    fun getWalletBalanceError(): String

    fun insufficientFunds(availableFunds: String?): String

    fun notAuthorized(): String

    fun paymentMethodSelection(session: Session, shop: Shop?, paymentMethod: PaymentMethod?)

    fun trackEventFWF(fwfResult: FwfResult?)
}
