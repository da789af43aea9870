package com.renretix.home.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.home.ui.adapter.viewholder.RecentlyViewHolder
import com.renretix.models.models.db.RecentlySearchText

/**
 * The user's recent searches: a tap on a row searches its text again, its close icon removes it.
 */
class RecentlyAdapter(
    private val items: List<RecentlySearchText>,
    private val callback: RecentlyAdapterClick
) : RecyclerView.Adapter<RecentlyViewHolder>() {

    interface RecentlyAdapterClick {
        fun onCloseClick(item: RecentlySearchText)

        fun onItemClick(item: RecentlySearchText)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecentlyViewHolder.from(parent)

    override fun onBindViewHolder(holder: RecentlyViewHolder, position: Int) = holder.bindView(items[position], callback)
}
