package com.renretix.detail.entities.network.response

import com.google.gson.annotations.SerializedName

/**
 * The sections of a second-layer category.
 */
data class GetSecondLayerSectionsResult(
    @SerializedName("sections") val sections: ArrayList<GetSecondLayerSectionResult> = arrayListOf()
)
