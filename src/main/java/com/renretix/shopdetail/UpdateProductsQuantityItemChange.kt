/*
 * Applies a batch of quantity updates to a product item, taking the first pair whose first value
 * matches its ID and clearing its loading flag.
 */
package com.renretix.shopdetail

import com.renretix.detail.entities.ui.ProductListUiModel

class UpdateProductsQuantityItemChange(private val items: List<*>) : Function1<Any, Boolean> {
    override fun invoke(item: Any): Boolean {
        return if (item is ProductListUiModel) {
            // items holds (productId, quantity) pairs
            val quantity: Pair<*, *>? = items.firstOrNull { value ->
                ((value as Pair<*, *>).first as Number).toLong() == item.id
            } as Pair<*, *>?
            if (quantity != null) {
                // For example, with pairs (5, 2) and (7, 3), item 7 gets quantity 3.
                item.productQuantity = (quantity.second as Number).toInt()
                item.loading = false
                true
            } else {
                false
            }
        } else {
            false
        }
    }
}
