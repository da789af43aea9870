/*
 * Opens a shop's detail screen in several ways: by Shop or by shop id, optionally at a product,
 * from an Activity with a nullable request code, or with extra arguments.
 */
package com.renretix.commons.flows.shopping

import android.app.Activity
import android.content.Context
import com.renretix.commons.flows.shopping.navarg.ShopDetailNavArg
import com.renretix.models.models.shopping.Shop

interface ShopDetailFlows {
    fun startShopDetail(context: Context, shop: Shop, productId: Long, origin: String)

    fun startShopDetailWithSelectedShop(context: Activity, requestCode: Int?)

    fun startShopDetail(context: Context, shop: Shop, origin: String)

    fun startShopDetail(context: Context, shopId: Long, productId: Long, origin: String)

    /**
     * arg receives a ShopDetailNavArg.Builder and returns it, so callers set the extra arguments
     * by chaining builder calls inside the lambda.
     */
    fun startShopDetail(context: Context, shopId: Long, businessType: String, arg: ShopDetailNavArg.Builder.() -> ShopDetailNavArg.Builder)

    fun startShopDetail(context: Activity, shop: Shop, requestCode: Int?)

    /**
     * Combines the request code with the builder lambda of the shop-id form above.
     */
    fun startShopDetail(context: Activity, shop: Shop, requestCode: Int?, arg: ShopDetailNavArg.Builder.() -> ShopDetailNavArg.Builder)

}
