/*
 * Contract for groceries shop-detail tracking: callers set initialArgs, record shown messages with
 * their origin, clear them when needed, and trigger the suspending shop-detail-loaded event for a
 * shop id.
 */
package com.renretix.detail.businesslogic.tracking.manager

import com.renretix.detail.businesslogic.GroceriesDetailInitialArgs
import com.renretix.detail.entities.tracking.ShownMessageOrigin
import com.renretix.detail.entities.tracking.ShownMessageType

interface GroceriesDetailTrackingManager {
    var initialArgs: GroceriesDetailInitialArgs?
    fun addMessageShowToTracking(messageType: ShownMessageType, messageOrigin: ShownMessageOrigin)
    fun clearTrackedMessages()
    suspend fun trackShopDetailLoaded(shopId: Long)
}
