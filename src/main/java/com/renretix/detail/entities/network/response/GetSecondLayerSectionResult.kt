package com.renretix.detail.entities.network.response

import com.google.gson.annotations.SerializedName

/**
 * One section of a second-layer category, as the service sends it.
 */
data class GetSecondLayerSectionResult(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("parentId") val parentId: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("totalProducts") val totalProducts: Int = 0,
    @SerializedName("requiresAgeCheck") val requiresAgeCheck: Boolean = false
)
