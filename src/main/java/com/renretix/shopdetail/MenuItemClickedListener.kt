package com.renretix.shopdetail

import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.tracking.ShopDetailSwimlaneTypes

/**
 * Told when a product of the menu is tapped: by the product itself, or by its id from a swimlane.
 */
interface MenuItemClickedListener {
    fun onMenuItemClicked(menuProduct: MenuProduct, clickedPosition: Int, type: ProductClickedSection)

    fun onMenuItemClicked(productId: Long?, section: ProductClickedSection, shopDetailSwimlaneTypes: ShopDetailSwimlaneTypes?)
}
