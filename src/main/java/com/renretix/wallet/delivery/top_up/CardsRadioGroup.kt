/*
 * A radio group whose rows each carry a Card. It reads and sets the selection by scanning _rows
 * from CustomRowRadioGroup on each call, not by storing the selection.
 */
package com.renretix.wallet.delivery.top_up

import android.content.Context
import android.util.AttributeSet
import com.renretix.wallet.domain.entities.Card
import com.renretix.wallet.infrastructure.CustomRowRadioGroup

class CardsRadioGroup : CustomRowRadioGroup<CardsRadioGroup.CardRadioButtonRow> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    val selectedCard: Card
        get() {
            // Returns the card of the first checked row. If no row is checked, it returns a new
            // default Card, never null.
            for (row in _rows) {
                if (row.isChecked) {
                    return row.card
                }
            }
            return Card()
        }

    fun selectCard(cardId: Long) {
        for (row in _rows) {
            // Checks each row whose card id equals cardId and unchecks all others. If nothing
            // matches, every row ends up unchecked.
            row.isChecked = (cardId == row.card.id)
        }
    }

    abstract class CardRadioButtonRow : CustomRowRadioGroup.Row {
        /**
         * Must be assigned before selectedCard or selectCard reach this row, or reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var card: Card

        constructor(context: Context) : this(context, null)
        constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
        )
    }
}
