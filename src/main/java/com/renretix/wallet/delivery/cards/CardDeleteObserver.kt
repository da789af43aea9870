package com.renretix.wallet.delivery.cards

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.renretix.wallet.domain.entities.Card

class CardDeleteObserver<T>(
    private val pager: ViewPager,
    private val card: Card,
    private val activity: CardsActivity
) :
    Observer<String> {
    // Deletes the card and remembers its position in the list, or -1 when it is not there
    override fun onChanged(cardId: String) {
        activity.vm.deleteCardMethod(cardId)
        // cardId comes from Card.id.toString(), so toLong() parses it back; a non-numeric string
        // would throw NumberFormatException.
        activity.deleteCardPosition = activity.cards?.indexOfFirst { it.id == cardId.toLong() } ?: -1
    }
}
