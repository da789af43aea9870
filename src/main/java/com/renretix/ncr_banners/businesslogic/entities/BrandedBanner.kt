/*
 * Gson-mapped banner record that links a banner id to a campaign, an optional shop, an image and
 * its products.
 */
package com.renretix.ncr_banners.businesslogic.entities

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "partner" fills shopId. bannerTracked has no serialized name and is a mutable flag
 * that starts as false.
 */
class BrandedBanner(@SerializedName("bannerId") val bannerId: String,
                    @SerializedName("partner") val shopId: Long? = null,
                    @SerializedName("name") val name: String?,
                    @SerializedName("campaignId") val campaignId: String,
                    @SerializedName("image") val image: String?,
                    @SerializedName("products") val products: MutableList<BrandedBannerProduct>? = null,
                    var bannerTracked: Boolean = false)
