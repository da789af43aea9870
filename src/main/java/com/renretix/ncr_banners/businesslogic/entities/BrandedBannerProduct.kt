/*
 * Gson-mapped product listed inside a branded banner, holding its display data, price, age-check
 * flag and attached campaign items.
 */
package com.renretix.ncr_banners.businesslogic.entities

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.default
import com.renretix.models.models.ncr.CampaignItem

/**
 * When built from Kotlin only id is required. price falls back to Double.default() and campaigns
 * to an empty mutable list.
 */
class BrandedBannerProduct(@SerializedName("id") val id: Long,
                           @SerializedName("name") val name: String? = null,
                           @SerializedName("image") val image: String? = null,
                           @SerializedName("price") val price: Double = Double.default(),
                           @SerializedName("requiresAgeCheck") val requiresAgeCheck: Boolean = false,
                           @SerializedName("campaigns") val campaigns: MutableList<CampaignItem>? = mutableListOf())
