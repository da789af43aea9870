package com.renretix.vouchers.delivery.fake.channel

import com.renretix.models.models.shopping.Shop

/**
 * Told which shop of a coupon's channel was clicked.
 */
interface ShopClickListener {
    fun onShopClick(shop: Shop)
}
