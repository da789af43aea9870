package com.renretix.shoplist.view.dialog

import com.renretix.baseui.dialogs.BaseDialogFragment

/**
 * The dialogs of a pick-up order: cash is not taken, and the order is paid online.
 */
interface PickUpDialogManager {
    fun getDeliveryPaymentMessage(onContinue: () -> Unit): BaseDialogFragment
    fun getPickUpOnlinePaymentDialog(): BaseDialogFragment
}
