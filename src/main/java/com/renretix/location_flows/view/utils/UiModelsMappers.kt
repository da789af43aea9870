/*
 * Maps business entities into the UI models used by the location flow screens. Nullable address
 * fields become empty strings so the UI model always holds text, and the id goes through
 * toNotNullable.
 */
package com.renretix.location_flows.view.utils

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.location_flows.businesslogic.entities.SearchPrediction
import com.renretix.location_flows.view.uimodels.autocomplete.PredictionUiModel
import com.renretix.location_flows.view.uimodels.search.UserAddressUiModel
import com.renretix.models.models.location.Address

/**
 * Copies fields one to one, renaming subtitle to description and id to predictionId.
 */
internal fun SearchPrediction.toUiModel(): PredictionUiModel =
    PredictionUiModel(title = title, description = subtitle, predictionId = id, origin = origin)

internal fun Address.toUserAddressUiModel(): UserAddressUiModel = UserAddressUiModel(
    id = this.id.toNotNullable(),
    name = this.alias ?: "",
    street = this.toDoorNumberAddressString(),
    cityName = this.cityName ?: ""
)
