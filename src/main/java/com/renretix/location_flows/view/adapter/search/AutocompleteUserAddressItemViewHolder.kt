package com.renretix.location_flows.view.adapter.search

import android.view.View
import com.renretix.baseui.components.adapters.viewholder.ItemViewHolder
import com.renretix.location_flows.databinding.ItemUserAddressAutocompleteBinding
import com.renretix.location_flows.view.uimodels.autocomplete.PredictionUiModel

/**
 * One of the user's saved addresses that matches the search: its alias (or street) as title and
 * the address below it.
 */
internal class AutocompleteUserAddressItemViewHolder(
    private val binding: ItemUserAddressAutocompleteBinding
) : ItemViewHolder<PredictionUiModel>(binding) {
    override fun bind(item: PredictionUiModel, onClick: (PredictionUiModel) -> Unit) {
        with(binding) {
            title.text = item.getTitleValue()
            subtitle.text = item.getSubtitle()
            subtitle.visibility = if (item.hasSubtitle()) View.VISIBLE else View.GONE
            itemAutocompletePrediction.setOnClickListener { onClick.invoke(item) }
        }
    }
}
