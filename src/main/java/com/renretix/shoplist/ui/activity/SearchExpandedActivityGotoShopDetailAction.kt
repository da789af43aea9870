/*
 * Fills a shop-detail navigation builder with the pickup flag, category id and search value
 * captured at construction, and returns what the last builder call yields.
 */
package com.renretix.shoplist.ui.activity

import com.renretix.commons.flows.shopping.navarg.ShopDetailNavArg

internal class SearchExpandedActivityGotoShopDetailAction(
    private val isPickupPoint: Boolean,
    private val categoryId: Long?,
    private val searchValue: String?,
) : Function1<ShopDetailNavArg.Builder, ShopDetailNavArg.Builder> {
    override fun invoke(builder: ShopDetailNavArg.Builder): ShopDetailNavArg.Builder = builder.withPickUp(isPickupPoint)
        .withCategoryId(categoryId).withSearchValue(searchValue)
}
