/*
 * Mutable holder of a shop, its currency and its branded menu sections for tracking. The class is
 * open so it can be subclassed.
 */
package com.renretix.shopdetail.tracking

import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.MenuSection

open class BrandedShelveEvent {
    var shop: Shop? = null
    var currency: String = String.empty()
    var branded: List<MenuSection>? = ArrayList()
}
