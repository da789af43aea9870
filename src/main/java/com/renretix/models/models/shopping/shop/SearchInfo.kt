/*
 * Gson-mapped search metadata, each field filled from the JSON key in its SerializedName
 * annotation and made Serializable so the whole object can be stored or passed on.
 */
package com.renretix.models.models.shopping.shop

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Marked deprecated, so uses draw warnings; midasRequestId is the only var, so it alone can change
 * after parsing.
 */
@Deprecated("support legacy service")
data class SearchInfo(
    @SerializedName("areaId")
    val areaId: Int,
    @SerializedName("flags")
    val flags: List<InfoFlag>,
    @SerializedName("events")
    val events: List<EventDelay>,
    @SerializedName("advertisingAreaId")
    val advertisingAreaId: String,
    @SerializedName("advertisingAreaType")
    val advertisingAreaType: Int,
    @SerializedName("nearbyPickup")
    val nearByPickup: Boolean,
    @SerializedName("fallback")
    val fallback: Fallback?,
    @SerializedName("midasRequestId")
    var midasRequestId: String?
) : Serializable
