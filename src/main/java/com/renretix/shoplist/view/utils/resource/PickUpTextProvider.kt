package com.renretix.shoplist.view.utils.resource

import com.renretix.baseui.dialogs.uimodel.GenericDialogUiModel

/**
 * The texts of the pick-up map, card and dialogs.
 */
interface PickUpTextProvider {
    val messageSelectedOnlinePayment: String

    fun getTitleMap(): String
    fun getMessageOnlinePaymentMap(): String
    fun getTextPickUpCard(): String
    fun getDeliveryPaymentMessage(): GenericDialogUiModel
}
