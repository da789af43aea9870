/*
 * Shows recent search texts in a RecyclerView, one row per entry. setData replaces the whole list
 * and redraws every row. Each row is bound by RecentlyViewHolder, which receives the shared
 * callback so that taps go back to the owner.
 */
package com.renretix.search.suggestions.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.models.models.db.RecentlySearchText
import com.renretix.search.databinding.RecentSearchItemBinding

class RecentSearchesAdapter(
        private val callback: RecentlyAdapterClick
) :
        RecyclerView.Adapter<RecentlyViewHolder>() {

    /**
     * The owner implements this, and rows report taps through it.
     */
    interface RecentlyAdapterClick {
        fun onDeleteClicked(item: RecentlySearchText?)
        fun onRecentlyClicked(item: RecentlySearchText?)
    }

    private val items: MutableList<RecentlySearchText> = mutableListOf()

    override fun getItemCount(): Int = items.size

    /**
     * The items are copied into the adapter's own list, so later changes to the passed list do not
     * show. An empty list clears all rows.
     */
    fun setData(items: List<RecentlySearchText>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecentlyViewHolder, position: Int) =
        holder.bindView(items[position], callback)

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecentlyViewHolder {
        // attachToParent is false because RecyclerView attaches rows itself.
        val binding: RecentSearchItemBinding =
                RecentSearchItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        return RecentlyViewHolder(binding)
    }
}
