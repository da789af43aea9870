package com.renretix.shoplist.view.uimodels

import com.renretix.baseui.dialogs.uimodel.TwoButtonDialogUiModel

/**
 * The dialog that tells the user a pick-up order is paid online.
 */
internal data class PickUpOnlinePaymentUiModel(
    val title: String,
    val message: String,
    val positiveButton: String,
    val negativeButton: String,
) : TwoButtonDialogUiModel {
    override fun title(): String = title
    override fun description(): String = message
    override fun positiveText(): String = positiveButton
    override fun negativeText(): String = negativeButton
}
