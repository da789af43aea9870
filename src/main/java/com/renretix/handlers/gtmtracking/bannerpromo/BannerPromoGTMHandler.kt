/*
 * Builds promotion-banner tracking events and sends them through TrackingManager. Each public
 * method starts an event by name, chains addProperty calls and ends with send(). The BannerPromo
 * methods share bannerEvent for the banner's id, title, type, location, position and shop. Menu
 * banners use menuBannerEvent, which reads every field from a BannerUiModel. One instance is
 * shared through getInstance and holds no state of its own, so calls may come in any order.
 */
package com.renretix.handlers.gtmtracking.bannerpromo

import android.content.Context
import com.renretix.baseui.utils.view.BottomSheetUserActions
import com.renretix.detail.entities.ui.BannerUiModel
import com.renretix.handlers.gtmtracking.gtmhandlers.BaseGTMHandler
import com.renretix.models.models.Session
import com.renretix.models.models.banner.BannerPromo
import com.renretix.shoplist.cells.launcherbanner.LauncherBannerModel
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Global

/**
 * The GTM events of promotion banners: shown and clicked, on the shop list, a shop's menu or the home's
 * bottom sheet.
 */
class BannerPromoGTMHandler : BaseGTMHandler() {

    companion object {
        private const val EVENT_BANNER_LOADED = "banner_promo.loaded"
        private const val EVENT_BANNER_CLICKED = "banner_promo.clicked"

        /**
         * Created on the first getInstance call; lazy's default mode synchronizes that first
         * creation, so concurrent callers get the same handler.
         */
        private val shared by lazy { BannerPromoGTMHandler() }

        @JvmStatic
        fun getInstance(): BannerPromoGTMHandler = shared
    }

    /**
     * The shown event takes the position from banner.index as is and adds the session's user id,
     * passing null as the user id when there is no session.
     */
    fun sendEventLoadBanner(context: Context?, banner: BannerPromo, session: Session?, location: String) {
        bannerEvent(EVENT_BANNER_LOADED, banner, location, banner.index)
            .addProperty(Global.USER_ID.value, session?.userId)
            .send()
    }

    fun sendEventClickBanner(context: Context?, banner: BannerPromo, session: Session?, location: String) {
        bannerEvent(EVENT_BANNER_CLICKED, banner, location, banner.index)
            .addProperty(Global.USER_ID.value, session?.userId)
            .send()
    }

    /**
     * Unlike sendEventClickBanner, the position is given by the caller and may be null, and the
     * business type is sent instead of the user id.
     */
    fun sendBannerItemClicked(banner: BannerPromo, location: String, position: Int?, verticalType: String) {
        bannerEvent(EVENT_BANNER_CLICKED, banner, location, position)
            .addProperty("businessType", verticalType)
            .send()
    }

    /**
     * The banners of the home's bottom sheet were seen, up to [position]; with how the sheet was opened and
     * closed.
     */
    fun sendEventBannersLoaded(
        context: Context?, model: LauncherBannerModel?, position: Int?, location: String,
        openAction: BottomSheetUserActions, closeAction: BottomSheetUserActions, verticalType: String, origin: String,
    ) {
        // Carries no banner fields, only the sheet's location, the last position seen, the value
        // strings of the open and close actions, the business type and the origin.
        TrackingManager.createEvent(EVENT_BANNER_LOADED)
            .addProperty("bannerLocation", location)
            .addProperty("bannerPosition", position)
            .addProperty("openAction", openAction.value)
            .addProperty("closeAction", closeAction.value)
            .addProperty("businessType", verticalType)
            .addProperty("origin", origin)
            .send()
    }

    /** A shop menu's banner was shown, or clicked. */
    fun sendBannerLoadedEvent(banner: BannerUiModel) {
        menuBannerEvent(EVENT_BANNER_LOADED, banner).send()
    }

    fun sendBannerClickedEvent(banner: BannerUiModel) {
        menuBannerEvent(EVENT_BANNER_CLICKED, banner).send()
    }

    /**
     * bannerPosition is index + 1, so a banner at index 0 is reported at position 1, whereas
     * bannerEvent passes its position unchanged; origin is sent as its toString() text.
     */
    private fun menuBannerEvent(event: String, banner: BannerUiModel) =
        TrackingManager.createEvent(event)
            .addProperty("bannerId", banner.id)
            .addProperty("bannerTitle", banner.title)
            .addProperty("bannerType", banner.bannerType)
            .addProperty("bannerLocation", banner.trackingCell)
            .addProperty("bannerPosition", banner.index + 1)
            .addProperty("shopId", banner.shopId)
            .addProperty("sectionId", banner.sectionId)
            .addProperty("origin", banner.origin.toString())

    private fun bannerEvent(event: String, banner: BannerPromo, location: String, position: Int?) =
        TrackingManager.createEvent(event)
            .addProperty("bannerId", banner.id)
            .addProperty("bannerTitle", banner.title)
            .addProperty("bannerType", banner.type)
            .addProperty("bannerLocation", location)
            .addProperty("bannerPosition", position)
            .addProperty("shopId", banner.shopId)
}
