/*
 * Implements PickUpDialogManager by building the dialog fragments for the pick-up flow. The
 * delivery payment message is delegated to PickUpDeliveryPaymentMessage.newInstance, which
 * receives the caller's continue callback. The online payment choice is a TwoButtonDialog built
 * from a PickUpOnlinePaymentUiModel.
 */
package com.renretix.shoplist.view.dialog

import android.content.Context
import com.renretix.baseui.dialogs.BaseDialogFragment
import com.renretix.baseui.dialogs.TwoButtonDialog
import com.renretix.shoplist.R
import com.renretix.shoplist.view.uimodels.PickUpOnlinePaymentUiModel
import com.renretix.shoplist.view.utils.resource.PickUpTextProvider

internal class PickUpDialog(
    private val context: Context,
    private val pickUpTextProvider: PickUpTextProvider
) : PickUpDialogManager {

    override fun getDeliveryPaymentMessage(onContinue: () -> Unit): BaseDialogFragment {
        return PickUpDeliveryPaymentMessage.newInstance(onContinue)
    }

    override fun getPickUpOnlinePaymentDialog(): BaseDialogFragment {

        // The title and both button labels are read from this class's Context string resources;
        // only the message comes from the provider, which the with block makes the receiver.
        val pickUpOnlinePaymentModel = with(pickUpTextProvider) {
            PickUpOnlinePaymentUiModel(
                title = context.getString(R.string.text_title_select_payment_method_dialog),
                message = messageSelectedOnlinePayment,
                positiveButton = context.getString(R.string.text_button_positive_select_payment_method_dialog),
                negativeButton = context.getString(R.string.text_button_negative_select_payment_method_dialog),
            )
        }

        return TwoButtonDialog.newInstance(pickUpOnlinePaymentModel)
    }

}
