package com.renretix.location_flows.view.uimodels.search

import com.renretix.models.models.location.Address

/**
 * One of the user's saved addresses in the search screen: its alias (or street and door) as title
 * and the address with its city below.
 */
data class UserAddressUiModel(
    val id: Long,
    val title: String,
    val subtitle: String
)

internal fun Address.toUserAddressUiModel() = UserAddressUiModel(
    id = id ?: 0L,
    title = alias ?: toDoorNumberAddressString(),
    subtitle = "${toDoorNumberAddressString()}, ${cityName ?: ""}"
)
