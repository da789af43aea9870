/*
 * Predicate on a shop's opened value: 2 passes only without pre-orders, above 2 always passes,
 * below 2 never.
 */
package com.renretix.shopdetail.presenter

import com.renretix.models.models.shopping.Shop

/**
 * Filter for open shops
 */
private object OpenedShopSafeCondition : Function1<Shop, Boolean> {
    override fun invoke(shop: Shop): Boolean {
        return ((shop.opened >= 2 && !shop.isAcceptsPreOrder) || shop.opened > 2)
    }
}
