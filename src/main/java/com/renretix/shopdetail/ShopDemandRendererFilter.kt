/*
 * Predicate that is true only for items that are ShopDemandUIModelRenderer instances.
 */
package com.renretix.shopdetail

import com.renretix.detail.entities.ui.ShopDemandUIModelRenderer

object ShopDemandRendererFilter : (Any) -> Boolean {
    override fun invoke(item: Any) = item is ShopDemandUIModelRenderer
}
