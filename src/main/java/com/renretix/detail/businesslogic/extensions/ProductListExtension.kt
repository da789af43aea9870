/*
 * Builds a subsidized-price model from a product list entry, pairing the menu product's current
 * price with its subsidy's original price and the entry's currency.
 */
package com.renretix.detail.businesslogic.extensions

import com.renretix.baseui.utils.subsidized.SubsidizedProductUiModel
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.entities.ui.ProductListUiModel

fun ProductListUiModel.asSubsidized(): SubsidizedProductUiModel {
    val subsidizedProduct = this.menuProduct.subsidizedProduct
    return SubsidizedProductUiModel().apply {
        // A null subsidizedProduct makes this false, but discountedPrice below is still set from
        // the menu price.
        isSubsidized = subsidizedProduct != null
        discountedPrice = this@asSubsidized.menuProduct.price
        originalPrice = subsidizedProduct?.originalPrice.toNotNullable()
        currency = this@asSubsidized.currency
    }
}
