package com.renretix.detail.entities.ui

import com.renretix.commons.util.extensions.withHundredths
import com.renretix.models.models.shopping.product.MenuProduct

/**
 * What the shop screen does after a one-click add: show progress, update quantities, track, or
 * report a failure.
 */
sealed class OneClickAction {
    data class Loading(val isLoading: Boolean) : OneClickAction()

    data class Complete(val productId: Long, val total: Int) : OneClickAction()

    data class Track(val result: MenuProduct, val clickLocation: String) : OneClickAction() {
        val menuProduct: MenuProduct
            get() = result
    }

    data class Error(
        val productId: Long,
        val shopClosedWithoutPreOrder: Boolean,
        val businessType: String,
        val withError: Boolean
    ) : OneClickAction()

    data class LimitExceeded(val productId: Long) : OneClickAction()

    data class UpdateCart(
        val total: Double,
        val itemsQuantity: Int,
        val currency: String,
        val items: List<Pair<Long, Int>> = emptyList()
    ) : OneClickAction() {
        /** The cart's total as the see-order button shows it, e.g. "$ 12.50". */
        val totalAmountText: String
            get() = "$currency ${total.withHundredths(excludeRoundNumber = false)}"
    }

    data class UpdateItems(val items: List<Pair<Long, Int>>) : OneClickAction()
}
