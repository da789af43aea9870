/*
 * Turns favorites tracking calls into Intents and queues them on GTMFavoritesService, so the
 * tracking runs inside that service's job instead of on the caller's thread. The action and extra
 * keys come from the service's own Events and Constants, which keeps both sides reading the same
 * names.
 */
package com.renretix.gtmtracking.favorites

import android.content.Context
import android.content.Intent
import com.renretix.gtmtracking.favorites.GTMFavoritesService.Constants.Companion.ADDED
import com.renretix.gtmtracking.favorites.GTMFavoritesService.Constants.Companion.COORDS
import com.renretix.gtmtracking.favorites.GTMFavoritesService.Constants.Companion.ORIGIN
import com.renretix.gtmtracking.favorites.GTMFavoritesService.Constants.Companion.SHOP
import com.renretix.gtmtracking.favorites.GTMFavoritesService.Constants.Companion.SHOPS
import com.renretix.gtmtracking.favorites.GTMFavoritesService.Events.Companion.FAV_CLICKED
import com.renretix.gtmtracking.favorites.GTMFavoritesService.Events.Companion.FAV_LOADED
import com.renretix.models.models.shopping.Shop
import java.io.Serializable
import javax.inject.Inject

class FavoritesDispatcher @Inject constructor(val context: Context) {

    fun clicked(shopId: Long, added: Boolean, origin: String) {
        GTMFavoritesService.enqueueWork(
            context,
            Intent().apply {
                // The action selects the handler in GTMFavoritesService.onHandleWork, which reads
                // back SHOP, ADDED and ORIGIN under these keys.
                action = FAV_CLICKED
                putExtra(SHOP, shopId)
                putExtra(ADDED, added)
                putExtra(ORIGIN, origin)
            }
        )
    }

    fun loaded(shops: List<Shop>, origin: String, hasCoordinates: Boolean) {
        // The service casts SHOPS back to Array<out Shop>, so the value stored here must stay an
        // array rather than the list.
        val shopsArray: Array<out Shop> = shops.toTypedArray()
        GTMFavoritesService.enqueueWork(
            context,
            Intent().apply {
                action = FAV_LOADED
                putExtra(SHOPS, shopsArray as Serializable)
                putExtra(ORIGIN, origin)
                // The service treats a missing COORDS flag as true, so passing it explicitly
                // matters when there are no coordinates.
                putExtra(COORDS, hasCoordinates)
            }
        )
    }
}
