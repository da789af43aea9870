/*
 * Binds one account movement to a list row: a signed, formatted amount, the description and a
 * short date. The amount's colour and arrow icon follow the entry type: "DEBIT" gets a minus sign
 * and every other value gets a plus.
 */
package com.renretix.wallet.delivery.movements

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.renretix.commons.util.extensions.toFormattedDateString
import com.renretix.commons.util.extensions.toFormatted
import com.renretix.wallet.R
import com.renretix.wallet.delivery.commons.PagingAdapter
import com.renretix.wallet.domain.entities.Movement
import java.util.Date

class MovementRowViewHolder(itemView: View) : PagingAdapter.PagingViewHolder<Movement>(itemView) {

    /**
     * Icon and colour are set together on every bind, so a recycled row never keeps the previous
     * movement's styling.
     */
    private fun setUpAmountFormat(@ColorRes color: Int, @DrawableRes logo: Int) {
        itemView.findViewById<ImageView>(R.id.movementLogo).setImageResource(logo)
        itemView.findViewById<TextView>(R.id.movementAmount).setTextColor(
            ContextCompat.getColor(
                itemView.context, color
            )
        )
    }

    override fun bind(movement: Movement) {
        // The timestamp is treated as seconds. For example, 1,600,000,000 × 1000 gives
        // 1,600,000,000,000 ms. The Long multiplier keeps the product in Long range.
        val date = Date(movement.timestamp * MILLISECONDS_MULTIPLIER)
        val formattedMovementAmount = movement.amount.toFormatted("\$##.##", ',', ',')

        val amount: String
        // The comparison is exact and case-sensitive, with the literal first, so a null entryType
        // does not throw. Anything other than exactly "DEBIT", including "debit" or null, is shown
        // as a credit.
        if ("DEBIT" == movement.entryType) {
            amount = "-$formattedMovementAmount"
            setUpAmountFormat(R.color.night_blue, R.drawable.ic_red_arrow_down)
        } else {
            amount = "+$formattedMovementAmount"
            setUpAmountFormat(R.color.lime_darker_1, R.drawable.ic_green_arrow_up)
        }

        itemView.apply {
            findViewById<TextView>(R.id.movementAmount).text = amount
            findViewById<TextView>(R.id.movementTitle).text = movement.description
            findViewById<TextView>(R.id.movementDate).text = date.toFormattedDateString(DATE_PATTERN)
        }
    }

    companion object {
        /**
         * Day, month and two-digit year, so 5 March 2021 shows as 05/03/21.
         */
        const val DATE_PATTERN = "dd/MM/yy"
        const val MILLISECONDS_MULTIPLIER = 1000L
    }
}
