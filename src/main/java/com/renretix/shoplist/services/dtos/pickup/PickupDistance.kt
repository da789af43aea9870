/*
 * Holds a paged pickup-distance response whose JSON keys Gson maps through SerializedName.
 */
package com.renretix.shoplist.services.dtos.pickup

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty

/**
 * Every field is nullable, so callers must handle null despite the non-null defaults.
 */
data class PickupDistance(
    @SerializedName("total")
    val total: Int? = 0,

    @SerializedName("data")
    val data: List<DataItem>? = emptyList(),

    @SerializedName("offset")
    val offset: Int? = 0,

    @SerializedName("max")
    val max: Int? = 0,

    @SerializedName("geohash")
    val geoHash: String? = String.empty(),

    @SerializedName("count")
    val count: Int? = 0
)
