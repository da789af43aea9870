package com.renretix.shopdetail.viewmodel

import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.tracking.ShopDetailSwimlaneTypes

/**
 * Data holder for the triggered click for a product.
 */
data class ProductClickData(
    val menuProduct: MenuProduct,
    val productClickedSection: ProductClickedSection? = null,
    val clickedPosition: Int = -1,
    val shopDetailSwimLaneTypes: ShopDetailSwimlaneTypes? = null,
    var clickLocation: String = String.empty()
)
