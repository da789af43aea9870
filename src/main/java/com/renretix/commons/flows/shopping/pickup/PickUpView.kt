/*
 * Shows pick-up payment warnings as dialogs on a FragmentManager. Only the delivery-payment
 * warning takes onContinue.
 */
package com.renretix.commons.flows.shopping.pickup

import androidx.fragment.app.FragmentManager

interface PickUpView {
    fun showWarningDeliveryPaymentDialog(supportFragmentManager: FragmentManager, onContinue: () -> Unit)

    fun showWarningOnlinePaymentDialog(supportFragmentManager: FragmentManager)

}
