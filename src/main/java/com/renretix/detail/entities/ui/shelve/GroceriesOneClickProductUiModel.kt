/*
 * Holds one product click as product and shop ids, an optional menu product, the clicked and menu
 * sections, and a list position.
 */
package com.renretix.detail.entities.ui.shelve

import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.shop.MenuSection

data class GroceriesOneClickProductUiModel(
    val productId: Long,
    val shopId: Long,
    val data: MenuProduct?,
    val clickedSection: ProductClickedSection,
    val menuSection: MenuSection,
    val position: Int = 0
)
