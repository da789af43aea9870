package com.renretix.paymentui.commons

import android.app.Activity

/** Opens the payment provider chooser. */
interface PaymentChooserFlow {
    fun goToPaymentChooser(sourceActivity: Activity)
}
