/*
 * Holds the data for one shelf section cell. Nullable raw inputs are exposed as non-null values
 * with fallbacks.
 */
package com.renretix.shopdetail.cells.shelve

import com.renretix.listadapters.items.RestaurantMenuItem
import com.renretix.models.extensions.empty
import com.renretix.shopdetail.ShelveMenuItemClickedListener

class ShelveSectionViewModel(
    val sectionId: Long,
    val sectionName: String = "",
    val menuItems: List<RestaurantMenuItem>,
    val totalProducts: Long,
    private val rawImageUrl: String?,
    val isBranded: Boolean = false,
    val isVoucherProducts: Boolean,
    private val discountVoucher: Double?,
    val hidePrices: Boolean,
    val menuItemClickedListener: ShelveMenuItemClickedListener?,
    val requiresAgeCheck: Boolean,
    val showBanner: Boolean
) {
    /**
     * A null rawImageUrl gives String.empty().
     */
    val imageUrl: String
        get() = rawImageUrl ?: String.empty()

    /**
     * A null discountVoucher reads as 0.0, so callers do no null checks.
     */
    val voucherDiscount: Double
        get() = discountVoucher ?: 0.0

    /**
     * Mutable with a default of 0, so it can be set after construction.
     */
    var viewType: Int = 0
}
