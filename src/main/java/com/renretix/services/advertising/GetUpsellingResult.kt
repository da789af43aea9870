package com.renretix.services.advertising

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.models.shopping.product.MenuProduct

/**
 * The products the advertising service suggests for the cart: the campaign's products, the ids of its branded
 * (paid) ones, the brand's logo and title, and the campaign's schedule.
 */
data class GetUpsellingResult(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("products")
    val products: MutableList<MenuProduct>? = null,
    @SerializedName("branded")
    val branded: MutableList<Long>? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("schedule")
    val schedule: FeaturedProduct.Schedule? = null
)
