package com.renretix.detail.entities.network.response

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.shopping.product.MenuProduct

/**
 * One page of products and the number of products the server holds for the request.
 */
data class GetProductsFromSectionResult(
    @SerializedName("products") val menuProducts: List<MenuProduct> = listOf(),
    @SerializedName("total") val total: Int = 0
)
