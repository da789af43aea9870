/*
 * Builds analytics events for a subscription program shop list and passes them on to tracking.
 * Shop taps go to ShopListTracker with a fixed search context. Pending-reward taps and the
 * program-loaded event are built as string-keyed maps and sent through the inherited pushData
 * under an Events constant. The loaded event combines the search result, the area id from the
 * Koin-injected CurrentState, and the shop counts from ShopListTracker.loadRestaurantQuantity.
 * shopListTracker is lateinit, so it must be injected before any track method runs.
 */
package com.renretix.loyalties.tracking.handlers

import android.text.TextUtils
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.gtmtracking.shoplist.ShopListTracker
import com.renretix.gtmtracking.shoplist.datamodels.ShopListCollectionsData
import com.renretix.gtmtracking.shoplist.datamodels.ShopListEventData
import com.renretix.handlers.gtmtracking.GtmPusher
import com.renretix.loyalties.tracking.wrappers.AllianceDetailTrackingWrapper
import com.renretix.models.enums.Origin
import com.renretix.models.enums.SearchType
import com.renretix.models.enums.ShopDetailEnumOrigin
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isNull
import com.renretix.models.extensions.orNoSet
import com.renretix.models.models.filter.shops.SimpleVertical
import com.renretix.models.models.loyalty.LoyaltyBenefit
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.Shop
import com.renretix.models.results.SearchRestaurantsResult
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.tracking.core.Events
import org.koin.core.inject
import javax.inject.Inject

class AllianceDetailTrackingHandler @Inject constructor() : GtmPusher(), AllianceDetailTrackingWrapper,
    PeyaKoinComponent {

    /**
     * Field-injected; reading it before injection throws UninitializedPropertyAccessException,
     * which breaks both trackShopClicked and trackSubscriptionDetailLoaded.
     */
    @Inject
    lateinit var shopListTracker: ShopListTracker

    /**
     * Resolved lazily through Koin on first access; only its searchInfo area id is read, for
     * LOCATION_AREA.
     */
    private val currentState: CurrentState by inject()

    /**
     * Map keys and fallback values for the pushed events; the three LIST_STATE values are the only
     * results of getListState.
     */
    companion object {
        const val LIST_STATE_NO_REWARDS = "no_rewards"
        const val LIST_STATE_SHOP_LIST = "shop_list_shown"
        const val LIST_STATE_NO_LOCATION = "no_location"

        const val NOT_SET = "not_set"

        const val CONTENT_IDS = "content_ids"
        const val SHOP_ID = "shopId"
        const val SHOP_NAME = "shopName"
        const val SHOP_BUSINESS_TYPE = "shopBusinessType"
        const val PENDING_REWARD = "pendingRewards"
        const val PENDING_REWARD_POSITION = "pendingRewardsPosition"
        const val PROGRAM_NAME = "subscriptionProgramName"
        const val ORDERS_PENDING_REWARD = "ordersWithPendingRewardsInfo"
        const val SHOP_LIST_STATE = "shopListState"
        const val SHOP_LIST_BUSINESS_INDEX = "shopListBusinessIndex"
        const val LOCATION_AREA = "locationArea"
        const val SHOPS_QUANTITY_SHOW = "shopQuantityShown"
        const val SHOPS_QUANTITY_TOTAL = "shopQuantityTotal"
        const val SHOP_OPEN_QUANTITY = "shopOpenQuantity"
        const val SHOP_CLOSED_TODAY_QUANTITY = "shopClosedTodayQuantity"
        const val SHOP_CLOSED_PREORDER_QUANTITY = "shopClosedPreorderQuantity"
        const val SHOP_CLOSED_NO_PREORDER_QUANTITY = "shopClosedNoPreorderQuantity"
        const val SHOPS_VISIBLE = "shopVisible"
        const val SHOPS_GOLD_VIP = "shopGoldVip"
        const val SALES_AREA = "salesArea"
        const val ORIGIN = "subscriptionOrigin"
    }

    /**
     * Search type is always CURRENT_LOCATION, the collections list is empty, the unused text
     * fields are empty strings, and the origin is always the subscription-program value, so every
     * tap from here is reported with the same context.
     */
    override fun trackShopClicked(shop: Shop, position: Int, coordinates: String) {
        shopListTracker.shopClickedEvent(
            ShopListCollectionsData(shop, emptyList()),
            ShopListEventData(
                null,
                String.empty(),
                SearchType.CURRENT_LOCATION,
                position,
                String.empty(),
                coordinates,
                String.empty(),
                ShopDetailEnumOrigin.SUBSCRIPTION_PROGRAM.value
            ),
            TrackingSwimlane()
        )
    }

    /**
     * The map is typed Any?, so partner fields are pushed as they are, even when null; business
     * type is always NOT_SET.
     */
    override fun trackPendingRewardClicked(loyaltyMiles: LoyaltyBenefit, position: Int) {
        val eventData = hashMapOf<String, Any?>(
            SHOP_ID to loyaltyMiles.partnerId,
            SHOP_NAME to loyaltyMiles.partnerName,
            SHOP_BUSINESS_TYPE to NOT_SET,
            PENDING_REWARD to loyaltyMiles.benefit,
            PENDING_REWARD_POSITION to position
        )
        pushData(eventData, Events.SUBSCRIPTION_PENDING_BENEFITS_CLICKED)
    }

    override fun trackSubscriptionDetailLoaded(
        searchInfo: SearchRestaurantsResult,
        programId: String?,
        pendingOrders: List<LoyaltyBenefit>,
        origin: Origin
    ) {
        // A null programId is recorded as NOT_SET, and an empty pendingOrders list also becomes
        // NOT_SET in getPendingOrdersInfo.
        val eventData = hashMapOf<String, Any?>(
            PROGRAM_NAME to (programId ?: NOT_SET),
            ORDERS_PENDING_REWARD to getPendingOrdersInfo(pendingOrders)
        )
        // Open, closed, gold-VIP and id figures all come from this one call over searchInfo.shops;
        // every quantity key below reads from its result.
        val restaurantQuantity =
            shopListTracker.loadRestaurantQuantity(searchInfo.shops, arrayListOf())
        eventData[SHOP_LIST_STATE] = getListState(searchInfo)
        // Missing filters give the literal "(not set)", while filters with no verticals give
        // NOT_SET from getVerticalKeys.
        eventData[SHOP_LIST_BUSINESS_INDEX] =
            searchInfo.restaurantAvailableSearchFilters?.let { getVerticalKeys(it.verticals) }
                ?: "(not set)"
        // Stays null when CurrentState has no search info or area id, because orNoSet runs only on
        // a non-null areaId.
        eventData[LOCATION_AREA] = currentState.searchInfo?.areaId?.orNoSet()
        // The shown count is the size of the returned list, and the total comes from the result's
        // query count, so the two can differ.
        eventData[SHOPS_QUANTITY_SHOW] = searchInfo.shops.size
        eventData[SHOPS_QUANTITY_TOTAL] = searchInfo.numberOfRestaurantsInvolvedInQuery
        eventData[SHOP_OPEN_QUANTITY] = restaurantQuantity.shopOpenQuantity
        eventData[SHOP_CLOSED_TODAY_QUANTITY] = restaurantQuantity.shopClosedTodayQuantity
        eventData[SHOP_CLOSED_PREORDER_QUANTITY] = restaurantQuantity.shopClosedPreOrderQuantity
        eventData[SHOP_CLOSED_NO_PREORDER_QUANTITY] =
            restaurantQuantity.shopClosedNoPreOrderQuantity
        // Only the first 10 ids are kept, joined with comma and space; for example, 12 ids give
        // "id1, id2, …, id10".
        eventData[CONTENT_IDS] =
            restaurantQuantity.shopIds.take(10).joinToString(", ")
        eventData[SHOPS_VISIBLE] = NOT_SET
        eventData[SHOPS_GOLD_VIP] = restaurantQuantity.shopGoldVip
        eventData[SALES_AREA] = searchInfo.areaId
        eventData[ORIGIN] = origin.value
        pushData(eventData, Events.SUBSCRIPTION_PROGRAM_LOADED)
    }

    /**
     * Filters decide first: null filters give no_location even when shops exist; with filters
     * present, an empty shop list gives no_rewards, and any shops give shop_list_shown.
     */
    private fun getListState(searchInfo: SearchRestaurantsResult): String = when {
        !searchInfo.restaurantAvailableSearchFilters.isNull() -> when {
            searchInfo.shops.isEmpty() -> LIST_STATE_NO_REWARDS
            else -> LIST_STATE_SHOP_LIST
        }
        else -> LIST_STATE_NO_LOCATION
    }

    /**
     * Each benefit becomes "index,partnerName,benefit" with a zero-based index, and entries are
     * joined by "|". For example, two entries give "0,A,X|1,B,Y".
     */
    private fun getPendingOrdersInfo(pendingOrders: List<LoyaltyBenefit>): String {
        val allPendingRewards = mutableListOf<String>()
        if (pendingOrders.isNotEmpty()) {
            pendingOrders.forEachIndexed { index: Int, loyaltyMiles: LoyaltyBenefit ->
                val sTmp = "${index},${loyaltyMiles.partnerName},${loyaltyMiles.benefit}"
                allPendingRewards.add(sTmp)
            }
            return TextUtils.join("|", allPendingRewards)
        }
        return NOT_SET
    }

    /**
     * Vertical ids are joined with "," and no space, unlike CONTENT_IDS; an empty list returns
     * NOT_SET.
     */
    private fun getVerticalKeys(verticals: List<SimpleVertical>): String {
        val verticalKeys = mutableListOf<String>()
        verticals.forEach { vertical ->
            verticalKeys.add(vertical.id)
        }
        return if (verticalKeys.size == 0) NOT_SET else TextUtils.join(",", verticalKeys)
    }
}
