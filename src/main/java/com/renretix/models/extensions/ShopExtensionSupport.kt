/*
 * Exposes the nullable Shop status extension as a static method, so Java callers can call it as a
 * plain function.
 */
package com.renretix.models.extensions

import com.renretix.models.models.shopping.Shop

object ShopExtensionSupport {
    @JvmStatic
    fun getRestaurantStatus(shop: Shop?): String {
        return shop.getRestaurantStatus()
    }
}
