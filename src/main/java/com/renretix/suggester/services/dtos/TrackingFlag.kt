package com.renretix.suggester.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * Keys here are camelCase, unlike the snake_case names in SuggesterResponse.
 */
data class TrackingFlag(
    @SerializedName("key")
    val key: String?,
    @SerializedName("abTest")
    val abTest: Boolean?,
    @SerializedName("variation")
    val variation: String?,
    @SerializedName("flagType")
    val flagType: String?
) {
    /** The flag as the tracking events list it: its key, and its variation after a colon when it has one. */
    fun backendFlagLabel(): String = if (variation.isNullOrEmpty()) key.orEmpty() else "${key.orEmpty()}:$variation"
}
