/*
 * Contract for reporting three events of a program's detail screen: a shop click, a pending reward
 * click, and the screen load with its search results.
 */
package com.renretix.loyalties.tracking.wrappers

import com.renretix.models.enums.Origin
import com.renretix.models.models.loyalty.LoyaltyBenefit
import com.renretix.models.models.shopping.Shop
import com.renretix.models.results.SearchRestaurantsResult

/**
 * The events of a subscribed program's detail screen.
 */
interface AllianceDetailTrackingWrapper {
    fun trackShopClicked(shop: Shop, position: Int, coordinates: String)
    fun trackPendingRewardClicked(loyaltyMiles: LoyaltyBenefit, position: Int)
    /**
     * programId is nullable, so an implementation must handle a load with no known program.
     */
    fun trackSubscriptionDetailLoaded(searchInfo: SearchRestaurantsResult, programId: String?, pendingOrders: List<LoyaltyBenefit>, origin: Origin)
}
