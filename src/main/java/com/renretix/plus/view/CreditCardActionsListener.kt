package com.renretix.plus.view

import android.view.View
import com.renretix.models.models.payment.CreditCard

/**
 * Where a saved card's row (credit_card_item) hands its click: the card the row shows, if any, and
 * the clicked view.
 */
interface CreditCardActionsListener {
    fun onCardClicked(creditCard: CreditCard?, view: View)
}
