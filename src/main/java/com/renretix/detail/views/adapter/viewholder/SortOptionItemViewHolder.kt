/*
 * Shows one sort option row. bind passes the item and callback to ItemViewHolder, then puts the
 * option and its click handler on the data binding. notifyChange then refreshes the row, including
 * when a recycled holder is bound again.
 */
package com.renretix.detail.views.adapter.viewholder

import android.view.ViewGroup

import com.renretix.baseui.components.adapters.viewholder.ItemViewHolder
import com.renretix.detail.databinding.ItemSortOptionBinding
import com.renretix.detail.entities.ui.shelve.SortOptionUiModel
import com.renretix.detail.views.extensions.layoutInflater

class SortOptionItemViewHolder private constructor(
    private val binding: ItemSortOptionBinding
) : ItemViewHolder<SortOptionUiModel>(binding) {

    override fun bind(item: SortOptionUiModel, onClick: (item: SortOptionUiModel) -> Unit) {
        super.bind(item, onClick)
        binding.apply {
            option = item
            setOnClick { onClick(item) }
            notifyChange()
        }
    }

    companion object {
        fun from(parent: ViewGroup): SortOptionItemViewHolder {
            val binding = ItemSortOptionBinding.inflate(parent.layoutInflater(), parent, false)
            return SortOptionItemViewHolder(binding)
        }
    }
}
