package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.models.shopping.Shop
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.shoplist.ui.presenter.callbacks.SwimlanesClickManagerCallback
import com.renretix.shoplist.ui.presenter.swimlanesManager.SwimlanesManager

/**
 * Resolves a swimlane click to the shop to open: a partner by its id, a product by its shop (the
 * listed one, else the swimlanes' one). The callback hears the shop, with the product or the
 * position tapped, or that no shop was found.
 */
class SwimlaneClickManager(private val swimlanesManager: SwimlanesManager) {

    fun onPartnerClicked(
        partnerId: Long,
        point: String?,
        position: Int,
        trackingSwimlane: TrackingSwimlane?,
        callback: SwimlanesClickManagerCallback
    ) {
        val shop = findShop(partnerId)
        if (shop == null) {
            callback.onSwimlanesClickEmptyResult()
        } else {
            callback.proceedToRestaurantDetail(shop, position, trackingSwimlane)
        }
    }

    fun resolveClickProduct(
        shop: Shop?,
        featuredProduct: FeaturedProduct,
        point: String?,
        callback: SwimlanesClickManagerCallback
    ) {
        val productShop = shop ?: findShop(featuredProduct.restaurantId)
        if (productShop == null) {
            callback.onSwimlanesClickEmptyResult()
        } else {
            callback.proceedToRestaurantDetail(productShop, featuredProduct.productId)
        }
    }

    @Suppress("LongParameterList")
    fun onFeaturedProductClicked(
        featuredProduct: FeaturedProduct,
        cellPosition: Int,
        shop: Shop?,
        point: String?,
        section: String?,
        swimlanePosition: Int,
        businessType: String?,
        title: String?,
        callback: SwimlanesClickManagerCallback
    ) {
        resolveClickProduct(shop, featuredProduct, point, callback)
    }

    private fun findShop(shopId: Long): Shop? = swimlanesManager.getShopsOfSwimLanes().firstOrNull { it.id == shopId }
}
