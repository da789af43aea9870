package com.renretix.detail.entities.domain

import com.renretix.models.models.shopping.product.MenuProduct

/**
 * What a one-click add (or a refresh of the cart state) came to.
 */
sealed class OneClickTransaction {
    /** Nothing to report. */
    object None : OneClickTransaction()

    /** The product was added; total is how many of it the cart now holds. */
    data class Complete(val productId: Long, val total: Int) : OneClickTransaction()

    /**
     * The product could not be added. An inactive shop (closed, with no pre-order) is told apart
     * from any other failure.
     */
    data class Error(
        val productId: Long,
        val isInactiveShop: Boolean = false,
        val businessTypeId: String? = null
    ) : OneClickTransaction() {
        val shopClosedWithoutPreOrder: Boolean
            get() = isInactiveShop
        val businessType: String
            get() = businessTypeId.orEmpty()
        val withError: Boolean
            get() = !isInactiveShop
    }

    /** The cart already holds the most of this product the shop allows. */
    data class LimitExceeded(val productId: Long) : OneClickTransaction()

    /** The product has options: its detail must be opened; navigate tells whether to open it now. */
    data class NavigateRequired(val menuProduct: MenuProduct, val data: String, val navigate: Boolean) : OneClickTransaction()

    /** The cart's totals and the quantity (product id to count) of each product shown. */
    data class UpdateCart(
        val total: Double,
        val itemsQuantity: Int,
        val currency: String,
        val items: List<Pair<Long, Int>>
    ) : OneClickTransaction()

    /** New quantities (product id to count) of the products shown. */
    data class UpdateItems(val items: List<Pair<Long, Int>>) : OneClickTransaction()
}
