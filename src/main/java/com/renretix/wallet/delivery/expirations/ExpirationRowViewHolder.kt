/*
 * Binds one Expiration to a row view, showing its amount with the "$##.##" pattern and its date
 * through DateManager. It then switches the warning label and the icon tint depending on whether
 * the timestamp falls within the current week. DateManager is resolved through Koin the first time
 * it is used.
 */
package com.renretix.wallet.delivery.expirations

import android.view.View
import androidx.core.content.ContextCompat
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.util.extensions.toFormatted
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.wallet.R
import com.renretix.wallet.delivery.commons.PagingAdapter
import com.renretix.wallet.domain.entities.Expiration
import com.renretix.wallet.infrastructure.DateManager
import kotlinx.android.synthetic.main.expiration_row.view.*

class ExpirationRowViewHolder(itemView: View) :
    PagingAdapter.PagingViewHolder<Expiration>(itemView),
    PeyaKoinComponent {

    private val dateManager: DateManager by inject()

    override fun bind(item: Expiration) {
        itemView.expirationAmount.text = item.amount.toFormatted("$##.##", ',', ',')
        itemView.expirationDate.text = dateManager.getFormattedDate(item.timestamp)
        // Expirations within the current week are highlighted with a warning
        if (dateManager.isSameWeek(item.timestamp)) {
            itemView.expirationWarning.setVisible()
            itemView.expiration_icon.setColorFilter(
                ContextCompat.getColor(itemView.context, R.color.orange_credit_expire)
            )
        } else {
            // The else branch resets both the warning and the tint, because the same holder can be
            // bound again to another item and would otherwise keep the orange state from its
            // previous item.
            itemView.expirationWarning.setGone()
            itemView.expiration_icon.setColorFilter(
                ContextCompat.getColor(itemView.context, R.color.movement_green_plus_amount)
            )
        }
    }
}
