package com.renretix.commons.flows.pdk

import android.app.Activity
import com.renretix.models.models.payment.PaymentMethod

interface CardFormFlow {
    /** Without the flags: the payment module's own card form, for a new card that was not rejected. */
    fun goToCardForm(activity: Activity, paymentMethod: PaymentMethod, isModuleFlowEnabled: Boolean = true, isRejected: Boolean = false, isWalletTopUp: Boolean = false)

}
