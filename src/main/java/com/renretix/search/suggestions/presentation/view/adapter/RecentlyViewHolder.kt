/*
 * Binds one recent search row by showing the entry's text and reporting a tap anywhere on the row
 * to the adapter's callback.
 */
package com.renretix.search.suggestions.presentation.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.renretix.models.models.db.RecentlySearchText
import com.renretix.search.databinding.RecentSearchItemBinding

class RecentlyViewHolder(private val recentSearchItem: RecentSearchItemBinding) :
        RecyclerView.ViewHolder(recentSearchItem.root) {

    fun bindView(viewModel: RecentlySearchText, callback: RecentSearchesAdapter.RecentlyAdapterClick) {
        recentSearchItem.apply {
            lblRecentSearch.text = viewModel.text
        }
        // The listener is set again on each bind, so a recycled row reports the entry it now
        // shows.
        itemView.setOnClickListener { callback.onRecentlyClicked(viewModel) }
    }
}
