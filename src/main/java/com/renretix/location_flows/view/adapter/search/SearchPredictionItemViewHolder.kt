package com.renretix.location_flows.view.adapter.search

import android.view.View
import com.renretix.baseui.components.adapters.viewholder.ItemViewHolder
import com.renretix.location_flows.databinding.ItemLocationSearchAutocompleteBinding
import com.renretix.location_flows.view.uimodels.autocomplete.PredictionUiModel

/**
 * A suggestion of the autocomplete service: the first part of the address as title, the rest
 * below it when there is one.
 */
internal class SearchPredictionItemViewHolder(
    private val binding: ItemLocationSearchAutocompleteBinding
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
