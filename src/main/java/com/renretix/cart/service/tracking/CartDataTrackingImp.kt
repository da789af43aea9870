/*
 * Adapts the flat-argument tracking interface from the models package to this package's
 * CartTrackingManager. Each call bundles its arguments into a data object and forwards it
 * unchanged to the injected manager, which builds and sends the event.
 */
package com.renretix.cart.service.tracking

import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.shop.MenuSection

/**
 * The implemented interface is written fully qualified because the simple name CartTrackingManager
 * here resolves to the same-package interface used for the constructor parameter, and the two are
 * different types.
 */
class CartDataTrackingImp(private val cartTrackingManager: CartTrackingManager) : com.renretix.models.cart.CartTrackingManager {
    override fun trackAddToCart(shop: Shop, menuProduct: MenuProduct, featuredProduct: Boolean, errorsQuantity: Int, eventOrigin: String, upsellingItem: Boolean, cuisineMain: String, productClickedSection: ProductClickedSection, filterText: String, hasPrescriptionPhoto: Boolean, locationAddress: String, locationLat: String, locationLon: String, cartValue: Double, menuSection: MenuSection) {
        val data = AddToCartDataTracking(shop, menuProduct, featuredProduct, errorsQuantity, eventOrigin, upsellingItem, cuisineMain, productClickedSection, filterText, hasPrescriptionPhoto, locationAddress, locationLat, locationLon, cartValue, menuSection)
        cartTrackingManager.trackAddToCart(data)
    }

    override fun trackCartUpdate(shop: Shop, cartQuantity: Int, cartUpdateType: String, productUpdatedId: String, cartValue: Double, isRepeatOrder: Boolean) {
        val data = UpdateCartDataTracking(shop, cartQuantity, cartUpdateType, productUpdatedId, cartValue, isRepeatOrder)
        cartTrackingManager.trackCartUpdate(data)
    }
}
