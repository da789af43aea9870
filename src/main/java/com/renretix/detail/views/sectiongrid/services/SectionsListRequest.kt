/*
 * Carries the paging and filter parameters for one sections request. maxProducts defaults to 12
 * and both flags default to true, so callers usually set only the two ids, offset and max.
 */
package com.renretix.detail.views.sectiongrid.services

import com.google.gson.annotations.SerializedName

internal data class SectionsListRequest(
    @SerializedName("menuId")
    val menuId: Long?,

    @SerializedName("partnerId")
    val partnerId: Long?,

    @SerializedName("offset")
    val offset: Int,

    @SerializedName("max")
    val max: Int,

    @SerializedName("maxProducts")
    val maxProducts: Int = MAX_PRODUCTS,

    @SerializedName("branded")
    val branded: Boolean = true,

    @SerializedName("excludeProducts")
    val excludeProducts: Boolean = true,
)

private const val MAX_PRODUCTS = 12
