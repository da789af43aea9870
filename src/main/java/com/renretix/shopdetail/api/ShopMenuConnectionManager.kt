/*
 * Sends the shop menu's three requests, all declared on ShopMenuInterface, through two injected
 * ConnectionManagers. The managers differ by result type: one returns sections and serves both
 * section calls, the other serves best sellers. Each method builds a request object from its
 * manager, calls the matching interface method, and passes the resulting Observable and the
 * callback to executeService. The methods keep no state of their own, so calls are independent and
 * can run in any order.
 */
package com.renretix.shopdetail.api

import com.renretix.models.results.GetMenuSectionsServiceResult
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import com.renretix.shopdetail.api.bestsellers.MenuBestSellersResult
import io.reactivex.disposables.Disposable

/**
 * Runs the shop menu's calls; each returned Disposable cancels its call.
 */
class ShopMenuConnectionManager(
    private val sectionsConnectionManager: ConnectionManager<GetMenuSectionsServiceResult, ShopMenuInterface>,
    private val bestSellersConnectionManager: ConnectionManager<MenuBestSellersResult, ShopMenuInterface>
) {

    /**
     * Takes offset before max, which is the reverse of ReviewsConnectionManager.getReviews, so
     * check the order at call sites. Both Boolean flags are sent unchanged as query parameters.
     */
    fun getMenuSections(
        restaurantId: Long,
        offset: Int,
        max: Int,
        excludeProducts: Boolean,
        brandedShelves: Boolean,
        callback: ConnectionCallback<GetMenuSectionsServiceResult>
    ): Disposable {
        val request = sectionsConnectionManager.createRequest(ShopMenuInterface::class.java)
        return sectionsConnectionManager.executeService(
            request.getMenuSections(restaurantId, offset, max, excludeProducts, brandedShelves), callback
        )
    }

    /**
     * The result type is the same as for the paged sections, so this uses the sections manager; it
     * sends no paging or flag parameters.
     */
    fun getBrandedSections(restaurantId: Long, callback: ConnectionCallback<GetMenuSectionsServiceResult>): Disposable {
        val request = sectionsConnectionManager.createRequest(ShopMenuInterface::class.java)
        return sectionsConnectionManager.executeService(request.getBrandedSections(restaurantId), callback)
    }

    /**
     * Uses the second manager because MenuBestSellersResult is a different result type; max is
     * sent as the max query parameter.
     */
    fun getBestSellers(restaurantId: Long, max: Int, callback: ConnectionCallback<MenuBestSellersResult>): Disposable {
        val request = bestSellersConnectionManager.createRequest(ShopMenuInterface::class.java)
        return bestSellersConnectionManager.executeService(request.getBestSellers(restaurantId, max), callback)
    }
}
