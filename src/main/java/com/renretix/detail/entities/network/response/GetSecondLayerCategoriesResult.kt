package com.renretix.detail.entities.network.response

import com.google.gson.annotations.SerializedName

/**
 * A page of the categories of a shop's menu (its second layer).
 */
data class GetSecondLayerCategoriesResult(
    @SerializedName("categories") val categories: ArrayList<GetSecondLayerCategoryResult> = arrayListOf()
)
