package com.renretix.location_flows.view.uimodels.autocomplete

import androidx.recyclerview.widget.DiffUtil

/**
 * Two rows are the same prediction when they have the same id and source; their content is the
 * same when every field is.
 */
internal class PredictionDiffCallback : DiffUtil.ItemCallback<PredictionUiModel>() {
    override fun areItemsTheSame(oldItem: PredictionUiModel, newItem: PredictionUiModel): Boolean =
        oldItem.predictionId == newItem.predictionId && oldItem.origin == newItem.origin

    override fun areContentsTheSame(oldItem: PredictionUiModel, newItem: PredictionUiModel): Boolean = oldItem == newItem
}
