package com.renretix.presenters.checkout.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.checkout.view.customviews.ContactLessCheckoutWidget

class CheckOutContactLessViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The widget reads and keeps the contact-less choice itself, so it is set up once, when the
     * holder is made, and bind has no per-item work.
     */
    init {
        itemView.findViewById<ContactLessCheckoutWidget>(R.id.checkoutContactLessWidget).init()
    }

    fun bind() {
    }
}
