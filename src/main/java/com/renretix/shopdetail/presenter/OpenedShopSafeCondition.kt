package com.renretix.shopdetail.presenter

import com.renretix.models.models.shopping.Shop

/**
 * Filter for open shops
 */
private object OpenedShopSafeCondition : Function1<Shop, Boolean> {
    override fun invoke(it: Shop): Boolean {
        // Passes for opened 2 without pre-orders, or any value above 2.
        return ((it.opened >= 2 && !it.isAcceptsPreOrder) || it.opened > 2)
    }
}
