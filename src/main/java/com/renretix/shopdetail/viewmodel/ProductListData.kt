/*
 * Groups per-shop settings for configuring a product list, with currency as the only mutable
 * constructor value.
 */
package com.renretix.shopdetail.viewmodel

import com.renretix.models.extensions.empty
import com.renretix.models.models.utils.BusinessType
import com.renretix.shopdetail.cells.persuasion.PersuasionSectionViewModel

/**
 * Data holder for the product list configuration of a shop.
 */
data class ProductListData(
    val isJokerAvailable: Boolean,
    val shopId: Long,
    val discount: Int,
    val businessType: BusinessType,
    val hidePrices: Boolean,
    val excludeProductsDishes: Boolean,
    val enableOneClick: Boolean,
    var currency: String = String.empty(),
) {
    /**
     * Body fields are excluded from the data class equals, hashCode and toString, and copy()
     * resets them to their defaults.
     */
    var hideSectionHeader: Boolean = false
    var persuasionSectionViewModel: PersuasionSectionViewModel? = null
}
