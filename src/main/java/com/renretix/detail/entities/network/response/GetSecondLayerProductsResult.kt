package com.renretix.detail.entities.network.response

import com.google.gson.annotations.SerializedName
import com.renretix.shopdetail.secondlayer.repository.network.response.GetSecondLayerProductResult

/**
 * One page of the products of a second-layer category and how many the category holds.
 */
data class GetSecondLayerProductsResult(
    @SerializedName("data") val sections: List<GetSecondLayerProductResult> = listOf(),
    @SerializedName("total") val total: Int = 0
)
