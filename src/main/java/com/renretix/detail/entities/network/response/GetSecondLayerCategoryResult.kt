package com.renretix.detail.entities.network.response

import com.google.gson.annotations.SerializedName

/**
 * One category of a menu's second layer, as the service sends it.
 */
data class GetSecondLayerCategoryResult(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("hasChildren") val hasChildren: Boolean = false,
    @SerializedName("requiresAgeCheck") val requiresAgeCheck: Boolean = false,
    @SerializedName("totalProducts") val totalProducts: Int = 0
)
