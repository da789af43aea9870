package com.renretix.location_flows.businesslogic.entities

/**
 * One suggestion of the address search: from the autocomplete service, the user's saved addresses
 * or the recently searched ones, as [origin] tells.
 */
data class SearchPrediction(
    val id: String,
    val title: String? = null,
    val subtitle: String,
    val origin: PredictionOrigin
)

enum class PredictionOrigin {
    FROM_AUTOCOMPLETE_SERVICES,
    FROM_MY_ADDRESSES,
    FROM_RECENTLY_SEARCHED_ADDRESS
}
