/*
 * Inflates the custom detail row layout into the parent without attaching it, and fills the row's
 * title and subtitle text views from a SimpleDetailItem each time it is bound.
 */
package com.renretix.listadapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renretix.R
import com.renretix.listadapters.viewholdermodels.SimpleDetailItem

class CustomDetailItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.custom_detail_item, parent, false)
) {

    /**
     * Looks up both text views on each call instead of holding them in fields.
     */
    fun bind(item: SimpleDetailItem) {
        itemView.findViewById<TextView>(R.id.customCellTitle).text = item.title
        itemView.findViewById<TextView>(R.id.customCellSubtitle).text = item.subtitle
    }
}
