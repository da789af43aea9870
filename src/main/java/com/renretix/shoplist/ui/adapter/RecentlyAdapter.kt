/*
 * Shows a list of saved search texts in a RecyclerView and passes taps back to the caller's
 * callback. setData replaces the whole list and redraws every row. Each bound row gets its text
 * set on the data binding and two listeners, each holding that row's item. The callback therefore
 * receives the item itself, not a position.
 */
package com.renretix.shoplist.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.home.databinding.ItemRecentlySearchBinding
import com.renretix.models.models.db.RecentlySearchText

/**
 * The user's recent searches: a tap on a row searches its text again, its close icon deletes it.
 */
class RecentlyAdapter(private val callback: RecentlyAdapterClick) :
    RecyclerView.Adapter<RecentlyAdapter.RecentlyHolder>() {

    private val items = mutableListOf<RecentlySearchText>()

    /**
     * Implemented by the screen that hosts the list; both methods receive the tapped row's
     * RecentlySearchText.
     */
    interface RecentlyAdapterClick {
        fun onDeleteClicked(item: RecentlySearchText)

        fun onRecentlyClicked(item: RecentlySearchText)
    }

    /** A null list empties the adapter. */
    fun setData(searchTexts: List<RecentlySearchText>?) {
        // Cleared first, so the new list replaces the old one rather than adding to it.
        items.clear()
        searchTexts?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecentlyHolder(ItemRecentlySearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecentlyHolder, position: Int) {
        val item = items[position]
        holder.binding.title = item.text
        // Set on each bind, so a recycled row's close icon always reports the item it shows now.
        holder.binding.onCloseClick = View.OnClickListener { callback.onDeleteClicked(item) }
        holder.itemView.setOnClickListener { callback.onRecentlyClicked(item) }
        // Applies the new title and listener at once, so a recycled row does not briefly show the
        // previous item's text.
        holder.binding.executePendingBindings()
    }

    class RecentlyHolder(val binding: ItemRecentlySearchBinding) : RecyclerView.ViewHolder(binding.root)
}
