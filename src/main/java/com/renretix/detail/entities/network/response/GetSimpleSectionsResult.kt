package com.renretix.detail.entities.network.response

import com.google.gson.annotations.SerializedName

/**
 * The sections of a shop's menu.
 */
data class GetSimpleSectionsResult(
    @SerializedName("sections") val sections: List<SingleSimpleSectionResult> = listOf()
)
