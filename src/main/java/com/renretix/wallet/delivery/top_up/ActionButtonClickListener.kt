package com.renretix.wallet.delivery.top_up

import android.view.View
import com.renretix.wallet.R
import com.renretix.wallet.domain.entities.PMBottomSheetConfiguration

/**
 * The payment sheet's action button: its handler gets the card checked in the sheet, none when the
 * wallet pays, and no card to archive.
 */
internal class ActionButtonClickListener(
    private val actionButton: PMBottomSheetConfiguration.ActionButton,
    private val sheet: PaymentMethodBottomSheet
) : View.OnClickListener {

    override fun onClick(view: View) {
        val card = sheet.findViewById<CardsRadioGroup>(R.id.cardsGroup).selectedCard
        actionButton.onClick(if (sheet.isPaidWithWallet()) null else card, false)
    }
}
