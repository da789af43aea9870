/*
 * Combines header, content and footer models with open/closed flags and shop identifiers into one
 * paged list item. Because getViewType always returns SHOP, every instance is shown as a shop row.
 */
package com.renretix.shoplist.view.uimodels.infocard

import com.renretix.baseui.deprecated.pager.PagedViewModel

class InfoCardUiModel(
    val isOpen: Boolean,
    val willOpenLater: Boolean,
    val isClosed: Boolean,
    val isClosedForDemand: Boolean,
    val origin: String,
    val header: HeaderUiModel,
    val content: ContentUiModel,
    val footer: FooterUiModel,
    val realPosition: Int,
    val variableShippingFee: Boolean,
    val shopId: Long,
    val isWithLogistics: Boolean,
    val isChain: Boolean = false,
    val distanceInKm: Double? = null
) : PagedViewModel() {

    /**
     * Starts as null and is the only mutable field, set after construction.
     */
    var touchedZone: String? = null

    companion object {
        const val SHOP = 1
        const val FAV_SEPARATOR = 2
    }

    override fun getViewType(): Int {
        return SHOP
    }
}
