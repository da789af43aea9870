/*
 * Shows the pickup warning dialogs through a caller-supplied FragmentManager. Each dialog is built
 * by PickUpDialogManager and shown under its own tag.
 */
package com.renretix.shoplist.commons

import androidx.fragment.app.FragmentManager
import com.renretix.commons.flows.shopping.pickup.PickUpView
import com.renretix.shoplist.view.dialog.PickUpDialogManager

class PickUpViewImpl(private val dialogManager: PickUpDialogManager) : PickUpView {
    override fun showWarningDeliveryPaymentDialog(supportFragmentManager: FragmentManager, onContinue: () -> Unit) {
        // onContinue goes only to the dialog manager; this method never calls it.
        val pickupNoCashAvailableDialog = dialogManager.getDeliveryPaymentMessage(onContinue)
        pickupNoCashAvailableDialog.show(supportFragmentManager, TAG_PICKUP_NO_CASH_AVAILABLE_DIALOG)
    }

    override fun showWarningOnlinePaymentDialog(supportFragmentManager: FragmentManager) {
        val pickUpHasFwfDialog = dialogManager.getPickUpOnlinePaymentDialog()
        pickUpHasFwfDialog.show(supportFragmentManager, TAG_PICKUP_ONLY_ONLINE_PAYMENT_DIALOG)
    }

    /**
     * Tags identify each dialog inside the FragmentManager, so the two dialogs never share a tag.
     */
    companion object {
        private const val TAG_PICKUP_NO_CASH_AVAILABLE_DIALOG = "tag_pickup_no_cash_available_dialog"
        private const val TAG_PICKUP_ONLY_ONLINE_PAYMENT_DIALOG = "tag_pickup_only_online_payment__dialog"
    }
}
