/*
 * Specializes the row group for QrCard rows, so callers can read the checked card or check a row
 * by card id.
 */
package com.renretix.paymentmethods.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import com.renretix.paymentmethods.domain.entities.QrCard

class QrCardsRadioGroup  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : CustomRowRadioGroup<QrCardsRadioGroup.QrCardRadioButtonRow>(context, attrs, defStyle){

    val selectedCard: QrCard
        get() {
            for (row in rows) {
                if (row.isChecked) {
                    return row.qrCard
                }
            }
            // With no checked row, this returns a new default QrCard and never null.
            return QrCard()
        }

    /**
     * Sets states directly, so onRowSelected is not called; if no id matches, every row is
     * unchecked, and rows that share the id are all checked.
     */
    fun selectCard(cardId: Long) {
        rows.forEach {
            it.isChecked = cardId == it.qrCard.id
        }
    }

    abstract class QrCardRadioButtonRow @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
    ): CustomRowRadioGroup.Row(context, attrs, defStyle) {
        /**
         * Must be assigned before selectedCard or selectCard reads it, or the access throws.
         */
        lateinit var qrCard: QrCard

    }

}
