/*
 * Holds the data one best-seller carousel shows: products, currency, shop discount, shop id and a
 * flag to hide prices.
 */
package com.renretix.detail.views.component.bestsellercarousel

import com.renretix.models.models.shopping.product.MenuProduct

data class BestSellerCarouselListUiModel(
    val currency: String,
    val items: List<MenuProduct>,
    val shopDiscount: Int,
    val hidePrices: Boolean,
    val shopId: Long,
)
