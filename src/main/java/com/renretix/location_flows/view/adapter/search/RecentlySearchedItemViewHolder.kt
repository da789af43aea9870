/*
 * Shows a recently searched prediction as a titled row and reports taps through the callback given
 * to bind.
 */
package com.renretix.location_flows.view.adapter.search

import com.renretix.baseui.components.adapters.viewholder.ItemViewHolder
import com.renretix.location_flows.databinding.ItemUserRecentlyAddressBinding
import com.renretix.location_flows.view.uimodels.autocomplete.PredictionUiModel

internal class RecentlySearchedItemViewHolder(
    private val binding: ItemUserRecentlyAddressBinding
) : ItemViewHolder<PredictionUiModel>(binding) {
    override fun bind(
        item: PredictionUiModel,
        onClick: (PredictionUiModel) -> Unit
    ) {
        with(binding) {
            title.text = item.getTitleValue()
            // The listener is replaced on every bind, so a recycled row always reports the item it
            // currently shows.
            itemAutocompletePrediction.setOnClickListener {
                onClick.invoke(item)
            }
        }
    }
}
