/*
 * Shows UserAddressUiModel rows through ListAdapter, which diffs each submitted list against the
 * previous one using DiffCallback. Each bind sets a title, a subtitle and a click that passes the
 * row's item to onItemClick.
 */
package com.renretix.location_flows.view.adapter.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renretix.location_flows.databinding.ItemUserAddressSearchBinding
import com.renretix.location_flows.view.uimodels.search.UserAddressUiModel

/**
 * The user's saved addresses under the search map; a row click hands its address on.
 */
internal class SearchUserAddressesAdapter(
    private val onItemClick: (UserAddressUiModel) -> Unit
) : ListAdapter<UserAddressUiModel, SearchUserAddressesAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemUserAddressSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            title.text = item.name.ifEmpty { item.street }
            // Empty parts are dropped so no stray comma shows. Street "Main St 5" with an empty
            // city gives "Main St 5"; with city "Springfield" it gives "Main St 5, Springfield".
            subtitle.text = listOf(item.street, item.cityName).filter { it.isNotEmpty() }.joinToString(", ")
            root.setOnClickListener { onItemClick(item) }
        }
    }

    class ViewHolder(val binding: ItemUserAddressSearchBinding) : RecyclerView.ViewHolder(binding.root)

    private object DiffCallback : DiffUtil.ItemCallback<UserAddressUiModel>() {
        /**
         * Rows count as the same item when their ids match, so an edited address updates in place.
         * They are redrawn when equals finds a difference.
         */
        override fun areItemsTheSame(oldItem: UserAddressUiModel, newItem: UserAddressUiModel) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: UserAddressUiModel, newItem: UserAddressUiModel) = oldItem == newItem
    }
}
