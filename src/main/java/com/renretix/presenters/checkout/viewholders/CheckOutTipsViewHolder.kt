/*
 * Holds the checkout tips row. Its widget is initialised once when the holder is created, so bind
 * does no per-row work.
 */
package com.renretix.presenters.checkout.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.tips.view.customviews.TipsCheckOutView

class CheckOutTipsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.findViewById<TipsCheckOutView>(R.id.checkoutTipsWidget).init()
    }

    fun bind() {
    }
}
