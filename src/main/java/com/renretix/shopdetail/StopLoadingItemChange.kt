/*
 * Clears the loading flag on the product item with the given ID and returns true, while other
 * items and ones already not loading return false.
 */
package com.renretix.shopdetail

import com.renretix.detail.entities.ui.ProductListUiModel

class StopLoadingItemChange(private val productId: Long) : (Any) -> Boolean {
    override fun invoke(value: Any): Boolean {
        return if (value is ProductListUiModel && value.id == productId && value.loading) {
            value.loading = false
            true
        } else {
            false
        }
    }
}
