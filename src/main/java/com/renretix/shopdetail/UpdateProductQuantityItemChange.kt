/*
 * Writes the new total into the product item with the matching ID and ends its loading, returning
 * false and changing nothing for any other item.
 */
package com.renretix.shopdetail

import com.renretix.detail.entities.ui.ProductListUiModel

class UpdateProductQuantityItemChange(private val productId: Long, private val total: Int) : (Any) -> Boolean {
    override fun invoke(value: Any): Boolean {
        return if (value is ProductListUiModel && value.id == productId) {
            value.productQuantity = total
            value.loading = false
            true
        } else {
            false
        }
    }
}
