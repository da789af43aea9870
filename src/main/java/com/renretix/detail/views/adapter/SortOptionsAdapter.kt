/*
 * Lists sort options as selectable rows, with each row bound to the model from getItemOnSelected.
 * A click marks that position as selected before passing the option to onItemClick, which does
 * nothing by default.
 */
package com.renretix.detail.views.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.SelectableAdapter
import com.renretix.detail.entities.ui.shelve.SortOptionUiModel
import com.renretix.detail.views.adapter.viewholder.SortOptionItemViewHolder

class SortOptionsAdapter(
    private val onItemClick: (SortOptionUiModel) -> Unit = {}
) : SelectableAdapter<SortOptionUiModel, SortOptionItemViewHolder>() {

    override fun onBindViewHolder(holder: SortOptionItemViewHolder, position: Int) {
        holder.bind(getItemOnSelected(position)) {
            setSelectedPosition(position, false)
            onItemClick(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortOptionItemViewHolder =
        SortOptionItemViewHolder.from(parent)
}
