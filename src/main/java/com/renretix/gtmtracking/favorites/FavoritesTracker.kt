/*
 * Builds and sends favorites analytics events through TrackingManager: one when a shop is added or
 * removed, and one summarizing a loaded favorites list as counts. Both methods catch any Exception
 * and pass it to logException from BaseGTMHandler along with the event type, so tracking failures
 * are logged instead of propagating to the caller. The companion constants supply the action
 * values and the origin labels that callers may pass.
 */
package com.renretix.gtmtracking.favorites

import com.renretix.handlers.gtmtracking.gtmhandlers.BaseGTMHandler
import com.renretix.models.models.shopping.Shop
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Events
import javax.inject.Inject

class FavoritesTracker @Inject constructor() : BaseGTMHandler() {

    companion object {
        const val ADD = "add"
        const val DELETE = "delete"

        const val SHOP_LIST = "shop_list"
        const val MY_FAVORITE = "my_favorite"
        const val SWIMLANE_LIST = "swimlane_list"
        const val SHOP_DETAILS = "shop_details"
    }

    /**
     * Because origin has a default but sits before added, a caller who omits origin must pass
     * added by name.
     */
    fun added(shopId: Long, origin: String = MY_FAVORITE, added: Boolean) {
        try {
            TrackingManager.createEvent(Events.FAVORITES.value)
                .addProperty("shopId", shopId.toString())
                .addProperty(FavoritesValues.ORIGIN.value, origin)
                .addProperty(FavoritesValues.ACTION.value, if (added) ADD else DELETE)
                .send()
        } catch (e: Exception) {
            this.logException(e, Events.FAVORITES)
        }
    }

    fun loaded(shops: List<Shop>, origin: String, hasCoordinates: Boolean) {
        try {
            TrackingManager.createEvent(Events.FAVORITES_LOADED.value)
                .addProperty(FavoritesValues.QUANTITY.value, shops.size.toString())
                .addProperty(
                    FavoritesValues.OPEN_QUANTITY.value,
                    shops.filter { it.isOpen() }.size.toString()
                )
                .addProperty(
                    FavoritesValues.CLOSED_NOW_QUANTITY.value,
                    shops.filter { it.willOpenLater() }.size.toString()
                )
                .addProperty(
                    FavoritesValues.CLOSED_TODAY_QUANTITY.value,
                    shops.filter { it.isClosed() }.size.toString()
                )
                .addProperty(
                    FavoritesValues.DELIVER_TO_LOCATION_QUANTITY.value,
                    if (hasCoordinates) shops.filter { it.isDeliversToCoordinates() }.size.toString() else null
                )
                .addProperty(FavoritesValues.ORIGIN.value, origin)
                .send()
        } catch (e: Exception) {
            this.logException(e, Events.FAVORITES_LOADED)
        }
    }
}
