/*
 * Applies a fixed set of shop detail navigation options, captured at construction, to a
 * ShopDetailNavArg builder.
 */
package com.renretix.shoplist.ui.fragment

import com.renretix.commons.flows.shopping.navarg.ShopDetailNavArg
import com.renretix.models.enums.ShopDetailEnumOrigin

private class GotoShopDetailConfigurer(private val isPickupPoint: Boolean,
                                       private val featuredProductId: Long?,
                                       private val origin: ShopDetailEnumOrigin,
                                       private val categoryId: Long?,
                                       private val searchValue: String?) : Function1<ShopDetailNavArg.Builder, ShopDetailNavArg.Builder> {
    /**
     * Chains the five setters and returns whatever the last one returns; the nullable product id,
     * category id and search value pass through as given, and origin is passed as its value
     * property.
     */
    override fun invoke(builder: ShopDetailNavArg.Builder): ShopDetailNavArg.Builder {
        return builder
                .withPickUp(isPickupPoint)
                .withProductId(featuredProductId)
                .withOrigin(origin.value)
                .withCategoryId(categoryId)
                .withSearchValue(searchValue)
    }
}
