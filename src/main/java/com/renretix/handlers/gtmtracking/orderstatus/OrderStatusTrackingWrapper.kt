package com.renretix.handlers.gtmtracking.orderstatus

import com.renretix.handlers.gtmtracking.bannerpromo.BannerPromoGTMHandler
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.Session
import com.renretix.models.models.banner.BannerPromo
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

    fun sendFwfTracking(result: FwfResult) {
        GenericEventsGTMHandler.getInstance().fwfEvent(result, ORIGIN)
    }

    fun sendEventLoadBanner(shopId: Long?, banner: BannerPromo, area: String) {
        BannerPromoGTMHandler.getInstance().sendEventLoadBanner(null, banner, session, bannerLocation(shopId, area))
    }

    fun sendEventClickBanner(shopId: Long?, banner: BannerPromo, area: String) {
        BannerPromoGTMHandler.getInstance().sendEventClickBanner(null, banner, session, bannerLocation(shopId, area))
    }

    private fun bannerLocation(shopId: Long?, area: String) = "$ORIGIN:$shopId:$area"

    private companion object {
        const val EVENT_RETURN_HOME = "return_to_home_clicked"
        const val KEY_ORDER_ID = "orderId"
        const val ORIGIN = "order_confirmation"
    }
}
