/*
 * Builds and binds the footer row of a RecyclerView list. create inflates the footer layout
 * without attaching it to the parent, and bind toggles the info card by the given state.
 */
package com.renretix.userorders.view.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.renretix.R
import com.renretix.userorders.repository.State

class ListFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(networkState: State?) {
        val infoCard = itemView.findViewById<LinearLayout>(R.id.infocard_card_view)
        // Only LOADING shows the card; any other state, null included, makes it INVISIBLE, so the
        // row keeps its space instead of collapsing.
        infoCard.visibility = if (networkState == State.LOADING) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        fun create(parent: ViewGroup): ListFooterViewHolder {
            return ListFooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_footer,
                                                                                    parent,
                                                                                    false))
        }
    }
}
