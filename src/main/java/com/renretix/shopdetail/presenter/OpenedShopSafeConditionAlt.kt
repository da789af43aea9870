package com.renretix.shopdetail.presenter

import com.renretix.models.models.shopping.Shop

/**
 * Checks if the shop state is at least 2 without pre-orders, or above 2
 */
private object OpenedShopSafeConditionAlt : Function1<Shop, Boolean> {
    override fun invoke(shop: Shop): Boolean {
        // Same rule: opened 2 passes only without pre-orders; above 2 always passes.
        return (shop.opened >= 2 && !shop.isAcceptsPreOrder) || shop.opened > 2
    }
}
