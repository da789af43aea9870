package com.renretix.detail.entities.ui

import com.renretix.models.models.shopping.product.MenuProduct

/**
 * A product whose one-click add needs its detail: the product, where it was clicked and whether
 * the detail is to be opened.
 */
data class ProductDetailUiModel(
    val data: MenuProduct,
    val clickLocation: String,
    val navigate: Boolean
)
