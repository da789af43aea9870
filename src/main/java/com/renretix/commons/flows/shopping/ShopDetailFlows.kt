package com.renretix.commons.flows.shopping

import android.app.Activity
import android.content.Context
import com.renretix.models.models.shopping.Shop

interface ShopDetailFlows {
    fun startShopDetail(context: Context, shop: Shop, productId: Long, origin: String)

    fun startShopDetailWithSelectedShop(context: Activity, requestCode: Int?)

    fun startShopDetail(context: Context, shop: Shop, origin: String)

}
