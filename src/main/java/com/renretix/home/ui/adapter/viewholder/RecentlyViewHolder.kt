/*
 * Shows one recently searched text in a list row and passes taps on the row or its close button to
 * a RecentlyAdapter callback.
 */
package com.renretix.home.ui.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renretix.home.databinding.ItemRecentlySearchBinding
import com.renretix.home.module.baseui.viewholder.ItemViewHolder
import com.renretix.home.ui.adapter.RecentlyAdapter
import com.renretix.models.models.db.RecentlySearchText

class RecentlyViewHolder(private val binding: ItemRecentlySearchBinding) :
    ItemViewHolder<RecentlySearchText>(binding) {

    companion object {
        fun from(parent: ViewGroup): RecentlyViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemRecentlySearchBinding.inflate(inflater, parent, false)
            return RecentlyViewHolder(binding)
        }
    }

    /**
     * Calls bind with single set to false, then wires the close button through the binding's
     * onCloseClick variable and the whole row through itemView. Both listeners hand the same item
     * to the callback.
     */
    fun bindView(viewModel: RecentlySearchText, callback: RecentlyAdapter.RecentlyAdapterClick) {
        bind(viewModel, false)
        binding.onCloseClick = View.OnClickListener { callback.onCloseClick(viewModel) }
        itemView.setOnClickListener { callback.onItemClick(viewModel) }
    }

    /**
     * single is ignored; only the title text is bound.
     */
    override fun bind(item: RecentlySearchText, single: Boolean) {
        binding.title = item.text
    }
}
