package com.renretix.detail.entities.network.response

import com.google.gson.annotations.SerializedName

/**
 * One section of a shop's menu, as the service sends it.
 */
data class SingleSimpleSectionResult(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("requiresAgeCheck") val requiresAgeCheck: Boolean = false
)
