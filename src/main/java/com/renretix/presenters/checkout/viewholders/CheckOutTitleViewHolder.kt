package com.renretix.presenters.checkout.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel

/**
 * A section title of the checkout list (the order's details, the notes).
 */
class CheckOutTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.checkout_cell_title_text)

    fun bind(model: CheckOutActionableBaseCellViewModel) {
        titleView.text = model.title
    }
}
