/*
 * Shows one string per row: the factory inflates the row layout without attaching it, and bind
 * puts the string into the text view and sends row taps to the listener with that same string.
 */
package com.renretix.listadapters.generic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renretix.R

class ItemViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
    override fun bind(item: String, listener: ItemClickListener, position: Int) {
        itemView.findViewById<TextView>(R.id.textViewItemName).text = item
        // The lambda captures the string from this bind, so a reused row reports the item it was
        // last bound to; position is not used.
        itemView.setOnClickListener { listener.onItemClick(item) }
    }

    class Factory : BaseViewHolder.Factory<ItemViewHolder> {
        override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // Passing false leaves attaching the view to the caller, while parent still supplies
            // the layout parameters.
            val view: View = LayoutInflater
              .from(parent.context).inflate(
                R.layout.custom_string_item,
                parent,
                false
              )

            return ItemViewHolder(view)
        }
    }
}
