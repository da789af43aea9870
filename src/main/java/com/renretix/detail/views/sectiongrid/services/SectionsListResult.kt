/*
 * Holds one page of menu sections parsed by Gson, with count, max and total for paging. The
 * sections come from the "data" key, and a missing key keeps its default of 0 or null.
 */
package com.renretix.detail.views.sectiongrid.services

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.shopping.shop.MenuSection

internal data class SectionsListResult(

    @SerializedName("count")
    var count: Int = 0,

    @SerializedName("max")
    var max: Int = 0,

    @SerializedName("total")
    var total: Int = 0,

    @SerializedName("data")
    var menuSections: List<MenuSection>? = null
)
