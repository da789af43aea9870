/*
 * Builds the order confirmation's tracking events: the simple ones go straight through
 * TrackingManager, while flag results and banner events are handed to the shared
 * GenericEventsGTMHandler and BannerPromoGTMHandler instances. Each banner event gets a location
 * string built from ORIGIN, the shop and the area, and the constructor's session goes along with
 * it. Each TrackingManager event here is created, given its properties and sent in one chain, so
 * nothing is kept between calls.
 */
package com.renretix.handlers.gtmtracking.orderstatus

import com.renretix.handlers.gtmtracking.bannerpromo.BannerPromoGTMHandler
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.Session
import com.renretix.models.models.banner.BannerPromo
import com.renretix.models.models.orderstatus.OrderStatusReceipt
import com.renretix.tracking.TrackingManager

/**
 * The order confirmation's events: back to home, the promo flag's result and the cross-selling
 * banner shown and clicked (with the ordered shop and the address's area).
 */
class OrderStatusTrackingWrapper(private val session: Session) {

    fun sendEventReturnHome(orderId: String) {
        TrackingManager.createEvent(EVENT_RETURN_HOME)
            .addProperty(KEY_ORDER_ID, orderId)
            .send()
    }

    /**
     * ORIGIN names this screen as the origin of the flag result.
     */
    fun sendFwfTracking(result: FwfResult) {
        GenericEventsGTMHandler.getInstance().fwfEvent(result, ORIGIN)
    }

    fun sendEventLoadBanner(shopId: Long?, banner: BannerPromo, area: String) {
        // Load and click build the location the same way, so the two events of one banner carry
        // matching strings.
        BannerPromoGTMHandler.getInstance().sendEventLoadBanner(null, banner, session, bannerLocation(shopId, area))
    }

    fun sendEventClickBanner(shopId: Long?, banner: BannerPromo, area: String) {
        BannerPromoGTMHandler.getInstance().sendEventClickBanner(null, banner, session, bannerLocation(shopId, area))
    }

    /** An order's receipt loaded: the order, its total in the country's currency, and the shop. */
    fun sendEventOrderDetailsLoaded(receipt: OrderStatusReceipt, currency: String?, shopName: String, businessType: String, orderDate: String) {
        // The total is the currency text joined to the total with no space; a null currency adds
        // nothing, so "ARS" and a total that prints as 250 give "ARS250", and no currency gives
        // "250".
        TrackingManager.createEvent(EVENT_ORDER_DETAILS_LOADED)
            .addProperty(KEY_ORDER_ID, receipt.orderId.toString())
            .addProperty(KEY_TOTAL, "${currency.orEmpty()}${receipt.total}")
            .addProperty(KEY_SHOP_NAME, shopName)
            .addProperty(KEY_BUSINESS_TYPE, businessType)
            .addProperty(KEY_ORDER_DATE, orderDate)
            .send()
    }

    /** The receipt closed; the receipt is null when it closed before it loaded. */
    fun sendEventOrderDetailsClosed(receipt: OrderStatusReceipt?) {
        // A missing receipt sends the "(not set)" placeholder in place of an order id.
        TrackingManager.createEvent(EVENT_ORDER_DETAILS_CLOSED)
            .addProperty(KEY_ORDER_ID, receipt?.orderId?.toString() ?: NOT_SET)
            .send()
    }

    /**
     * shopId 42 and area "north" give "order_confirmation:42:north"; a null shopId prints as
     * "null" in the middle.
     */
    private fun bannerLocation(shopId: Long?, area: String) = "$ORIGIN:$shopId:$area"

    private companion object {
        const val EVENT_RETURN_HOME = "return_to_home_clicked"
        const val KEY_ORDER_ID = "orderId"
        const val EVENT_ORDER_DETAILS_LOADED = "order_details.loaded"
        const val EVENT_ORDER_DETAILS_CLOSED = "order_details.closed"
        const val KEY_TOTAL = "total"
        const val KEY_SHOP_NAME = "shopName"
        const val KEY_BUSINESS_TYPE = "businessType"
        const val KEY_ORDER_DATE = "orderDate"
        const val NOT_SET = "(not set)"
        const val ORIGIN = "order_confirmation"
    }
}
