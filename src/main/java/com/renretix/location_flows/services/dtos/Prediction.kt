package com.renretix.location_flows.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * One suggestion of the autocomplete service: the text to show and the id of its place.
 */
data class Prediction(
    @SerializedName("description") val description: String,
    @SerializedName("placeId") val placeId: String
)
