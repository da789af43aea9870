/*
 * Declares the sending side of cart tracking: two calls take prebuilt data objects, and three
 * report toast displays per screen.
 */
package com.renretix.cart.service.tracking

interface CartTrackingManager {
    fun trackAddToCart(data: AddToCartDataTracking)
    fun trackCartUpdate(data: UpdateCartDataTracking)
    fun trackToastShown(toastType: String, screenName: String)
    fun trackToastShownAdded(screenName: String)
    fun trackToastShownDeleted(screenName: String)
}
