/*
 * Declares tracking hooks for add-to-cart and cart-update events. Callers pass shop, product,
 * location and filter context plus the cart value as plain arguments, and neither hook returns
 * anything.
 */
package com.renretix.models.cart

import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.shop.MenuSection

interface CartTrackingManager {

    fun trackAddToCart(
        shop: Shop,
        menuProduct: MenuProduct,
        featuredProduct: Boolean,
        errorsQuantity: Int,
        eventOrigin: String,
        upsellingItem: Boolean,
        cuisineMain: String,
        productClickedSection: ProductClickedSection,
        filterText: String,
        hasPrescriptionPhoto: Boolean,
        locationAddress: String,
        locationLat: String,
        locationLon: String,
        cartValue: Double,
        menuSection: MenuSection
    )

    /**
     * The update type and the updated product id are passed as strings.
     */
    fun trackCartUpdate(
        shop: Shop,
        cartQuantity: Int,
        cartUpdateType: String,
        productUpdatedId: String,
        cartValue: Double,
        isRepeatOrder: Boolean
    )
}
