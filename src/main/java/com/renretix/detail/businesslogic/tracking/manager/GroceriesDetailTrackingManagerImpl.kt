/*
 * Implements groceries shop-detail tracking by holding the initial screen arguments and a map from
 * shown message type to origin, and using both to build one shop-details-loaded event.
 * trackShopDetailLoaded fetches the shop from ShopDataRepository and keeps it only on a
 * Response.Success. It then fills each event property from the shop, the initial arguments and the
 * message map, using orTrackingNotSet or toNotNullable fallbacks where data is absent. Messages
 * recorded before the call are included in the event, and only clearTrackedMessages empties the
 * map.
 */
package com.renretix.detail.businesslogic.tracking.manager

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.businesslogic.GroceriesDetailInitialArgs
import com.renretix.detail.businesslogic.extensions.asTrackingString
import com.renretix.detail.businesslogic.manager.interfaces.LegacyShopDetailTrackingDataSolver
import com.renretix.detail.businesslogic.tracking.TrackingEventNames
import com.renretix.detail.businesslogic.tracking.TrackingEventParams.*
import com.renretix.detail.businesslogic.tracking.businessTypeTrackingString
import com.renretix.detail.businesslogic.tracking.deliveryProviderTrackingString
import com.renretix.detail.businesslogic.tracking.deliveryTimeIntervalTrackingString
import com.renretix.detail.businesslogic.tracking.dsl.buildEvent
import com.renretix.detail.businesslogic.tracking.legacy.ShopMenuLayout
import com.renretix.detail.businesslogic.tracking.orTrackingNotSet
import com.renretix.detail.businesslogic.tracking.shopStatusTrackingString
import com.renretix.detail.entities.tracking.ShownMessageOrigin
import com.renretix.detail.entities.tracking.ShownMessageType
import com.renretix.models.response.Response
import com.renretix.models.shop.repository.ShopDataRepository

internal class GroceriesDetailTrackingManagerImpl(
    private val shopDataRepository: ShopDataRepository,
    private val legacyDataSolver: LegacyShopDetailTrackingDataSolver
) : GroceriesDetailTrackingManager {

    override var initialArgs: GroceriesDetailInitialArgs? = null

    /**
     * Keyed by message type value, so recording the same type again replaces its origin, and only
     * the latest origin per type is sent.
     */
    private val messagesForTracking = mutableMapOf<String, String>()

    override fun addMessageShowToTracking(messageType: ShownMessageType, messageOrigin: ShownMessageOrigin) {
        messagesForTracking[messageType.value] = messageOrigin.value
    }

    override fun clearTrackedMessages() {
        messagesForTracking.clear()
    }

    override suspend fun trackShopDetailLoaded(shopId: Long) {
        // Any non-success response leaves shop null, so every shop-derived property below falls
        // back to its orTrackingNotSet or toNotNullable default.
        val shop = (shopDataRepository.get(shopId) as? Response.Success)?.output

        buildEvent(TrackingEventNames.SHOP_DETAILS_LOADED) {
            properties {
                to(CHANNEL, initialArgs?.channelName.orTrackingNotSet())
                to(ORIGIN, initialArgs?.origin.orTrackingNotSet())
                // Category quantity, and stamp count below, are always sent as the literal "(not
                // set)" text, not derived from the shop.
                to(SHOP_CATEGORY_QUANTITY, "(not set)")
                to(SHOP_DETAILS_NOTIFICATIONS, messagesForTracking.asTrackingString())
                to(SHOP_NAME, shop?.name.orTrackingNotSet())
                to(BUSINESS_TYPE, shop?.businessTypeTrackingString().orTrackingNotSet())
                to(SHOP_STATUS, shop?.shopStatusTrackingString().orTrackingNotSet())
                to(SHOP_DELIVERY_FEE, shop?.shippingAmount.toNotNullable().toString())
                to(SHOP_MINIMUM_ORDER_VALUE, shop?.minDeliveryAmount.toNotNullable().toString())
                to(SHOP_DELIVERY_TIME, shop?.deliveryTimeIntervalTrackingString().orTrackingNotSet())
                to(SHOP_AMOUNT_STAMPS, "(not set)")
                to(SHOP_SPONSORING, shop?.isGoldVip.toNotNullable())
                to(SHOP_OPEN, shop?.isOpen.orTrackingNotSet())
                // A missing shop, menu type or layout string resolves to STANDARD, so this
                // property is sent as 1 in those cases.
                to(SHOP_LAYOUT, ShopMenuLayout.fromString(shop?.menuType?.layout).type)
                to(DEEPLINK, initialArgs?.deeplink.orTrackingNotSet())
                to(SHOP_ID, shop?.id?.toString().orTrackingNotSet())
                to(SHOP_DISCOUNT, shop?.discount.orTrackingNotSet())
                to(SHOP_PRODUCT_LIMIT_QUANTITY, shop?.maxProductQuantity.orTrackingNotSet())
                to(SHOP_MAIN_CUISINE, shop?.let { legacyDataSolver.getShopMainCuisine(it) }.orTrackingNotSet())
                // The carousel and voucher flags and the two quantity properties below are fixed
                // false and zero values, whatever the shop holds.
                to(HAS_POPULAR_DISHES_CAROUSEL, false)
                to(SHOP_HAS_VOUCHERS, false)
                // Carries the same cuisine value as SHOP_MAIN_CUISINE, computed a second time
                // through legacyDataSolver.
                to(CUISINE_MAIN, shop?.let { legacyDataSolver.getShopMainCuisine(it) }.orTrackingNotSet())
                to(SHOP_ITEMS_QUANTITY, 0)
                to(SHOP_RECOMMENDED_DISHES_QUANTITY, 0)
                to(DELIVERY_PROVIDER, shop?.deliveryProviderTrackingString().orTrackingNotSet())
            }
        }.send()
    }
}
