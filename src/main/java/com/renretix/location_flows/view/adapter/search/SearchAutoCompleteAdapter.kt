/*
 * Renders one list that mixes address predictions from different sources, picking a row layout
 * from each prediction's origin. getItemViewType maps the origin to a view-type code, and
 * onCreateViewHolder turns that code into the matching holder and binding. onBindViewHolder then
 * passes the item and the shared click callback to that holder. Lists are diffed with
 * PredictionDiffCallback.
 */
package com.renretix.location_flows.view.adapter.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.renretix.baseui.components.adapters.viewholder.ItemViewHolder
import com.renretix.location_flows.businesslogic.entities.PredictionOrigin
import com.renretix.location_flows.databinding.ItemLocationSearchAutocompleteBinding
import com.renretix.location_flows.databinding.ItemUserAddressAutocompleteBinding
import com.renretix.location_flows.databinding.ItemUserRecentlyAddressBinding
import com.renretix.location_flows.view.uimodels.autocomplete.PredictionDiffCallback
import com.renretix.location_flows.view.uimodels.autocomplete.PredictionUiModel

internal class SearchAutoCompleteAdapter(
    private val onItemClick: (PredictionUiModel) -> Unit = {}
) : ListAdapter<PredictionUiModel, ItemViewHolder<PredictionUiModel>>(PredictionDiffCallback()) {

    // A when used as a value with no else must cover every origin, so a new origin needs its own
    // case here; for example, FROM_MY_ADDRESSES maps to code 1 and gets the user-address row.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).origin) {
            PredictionOrigin.FROM_MY_ADDRESSES -> VIEW_TYPE_USER_ADDRESS
            PredictionOrigin.FROM_RECENTLY_SEARCHED_ADDRESS -> VIEW_TYPE_RECENTLY_SEARCH
            PredictionOrigin.FROM_AUTOCOMPLETE_SERVICES -> VIEW_TYPE_AUTOCOMPLETE
        }
    }

    // Every holder gets the same onItemClick, which does nothing by default, so each tap reports
    // the item that was bound at that position.
    override fun onBindViewHolder(holder: ItemViewHolder<PredictionUiModel>, position: Int) {
        val prediction = getItem(position)
        holder.bind(prediction, onItemClick)
    }

    // Each binding is inflated with parent for its layout params but not attached, because
    // RecyclerView adds the view itself; any unknown code falls back to the autocomplete row.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<PredictionUiModel> =
        when (viewType) {
            VIEW_TYPE_AUTOCOMPLETE -> SearchPredictionItemViewHolder(
                ItemLocationSearchAutocompleteBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            VIEW_TYPE_USER_ADDRESS -> AutocompleteUserAddressItemViewHolder(
                ItemUserAddressAutocompleteBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            VIEW_TYPE_RECENTLY_SEARCH -> RecentlySearchedItemViewHolder(
                ItemUserRecentlyAddressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> SearchPredictionItemViewHolder(
                ItemLocationSearchAutocompleteBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    // The codes only need to be distinct and agree between getItemViewType and onCreateViewHolder.
    companion object {
        private const val VIEW_TYPE_AUTOCOMPLETE: Int = 0
        private const val VIEW_TYPE_USER_ADDRESS: Int = 1
        private const val VIEW_TYPE_RECENTLY_SEARCH: Int = 2
    }
}
