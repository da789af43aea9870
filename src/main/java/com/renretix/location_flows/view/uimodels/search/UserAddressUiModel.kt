package com.renretix.location_flows.view.uimodels.search

/**
 * One of the user's saved addresses in the search screen: its alias as name, the street with its
 * door and the city.
 */
data class UserAddressUiModel(
    val id: Long,
    val name: String,
    val street: String,
    val cityName: String
)
