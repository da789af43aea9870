package com.renretix.commons.flows.pdk

import android.app.Activity
import com.renretix.models.models.payment.PaymentMethod

interface CardFormFlow {
    fun goToCardForm(activity: Activity, paymentMethod: PaymentMethod, isModuleFlowEnabled: Boolean, isRejected: Boolean, isWalletTopUp: Boolean )

}
