package com.renretix.shopdetail.presenter

import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.MenuSection

/**
 * Lambda: sets the given sections on the shop
 */
private class SetShopSections(private val sections: ArrayList<MenuSection>) : (Shop) -> Unit {
    override fun invoke(shop: Shop) {
        // Hands the captured list to setSections; nothing is returned to the caller.
        shop.setSections(sections)
    }
}
