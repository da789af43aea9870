/*
 * Handles favorites tracking off the caller's thread. FavoritesDispatcher queues Intents through
 * enqueueWork, and onHandleWork routes each one by its action to a handler. The handler unpacks
 * the extras and calls the injected FavoritesTracker. Constants and Events hold the extra keys and
 * action names that both sides must agree on. favoritesTracker is lateinit, so initializeInjector
 * must fill it through uiComponent before any work is handled, or reading it throws.
 */
package com.renretix.gtmtracking.favorites

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.renretix.gtmtracking.base.BaseGTMService
import com.renretix.gtmtracking.favorites.GTMFavoritesService.Constants.Companion.ADDED
import com.renretix.gtmtracking.favorites.GTMFavoritesService.Constants.Companion.COORDS
import com.renretix.gtmtracking.favorites.GTMFavoritesService.Constants.Companion.ORIGIN
import com.renretix.gtmtracking.favorites.GTMFavoritesService.Constants.Companion.SHOP
import com.renretix.gtmtracking.favorites.GTMFavoritesService.Constants.Companion.SHOPS
import com.renretix.gtmtracking.favorites.GTMFavoritesService.Events.Companion.FAV_CLICKED
import com.renretix.gtmtracking.favorites.GTMFavoritesService.Events.Companion.FAV_LOADED
import com.renretix.models.models.shopping.Shop
import javax.inject.Inject

class GTMFavoritesService : BaseGTMService() {

    override fun initializeInjector() {
        uiComponent.inject(this)
    }

    @Inject
    lateinit var favoritesTracker: FavoritesTracker

    override fun onHandleWork(intent: Intent) {
        // Intents with any other action, or with none, are dropped without tracking.
        when (intent.action) {
            FAV_CLICKED -> clicked(intent)
            FAV_LOADED -> loaded(intent)
        }
    }

    private fun clicked(intent: Intent) {
        // A missing shop id reads as 0, and a missing added flag reads as false.
        val shopId: Long = intent.getLongExtra(SHOP, 0)
        val origin: String = intent.getStringExtra(ORIGIN)
        val added = intent.getBooleanExtra(ADDED, false)
        favoritesTracker.added(shopId, origin, added)
    }

    private fun loaded(intent: Intent) {
        // Relies on FavoritesDispatcher having stored an array of Shop under SHOPS; any other
        // value makes this cast throw.
        val shops: Array<out Shop> =
            intent.getSerializableExtra(SHOPS) as Array<out Shop>
        val origin: String = intent.getStringExtra(ORIGIN)
        // A missing flag defaults to true, which makes the tracker compute the deliver-to-location
        // count.
        val hasCoordinates: Boolean = intent.getBooleanExtra(COORDS, true)
        favoritesTracker.loaded(shops.toList(), origin, hasCoordinates)
    }

    class Constants {
        companion object {
            const val SHOPS = "shops"
            const val SHOP = "shop"
            const val ORIGIN = "origin"
            const val COORDS = "coords"
            const val ADDED = "added"
        }
    }

    class Events {
        companion object {
            const val FAV_CLICKED = "my_favorites.clicked"
            const val FAV_LOADED = "my_favorites.loaded"
        }
    }

    companion object {
        fun enqueueWork(context: Context, work: Intent) {
            // JobIntentService expects one fixed job id per service class, so every call passes
            // the shared GTM_JOB_ID.
            JobIntentService.enqueueWork(context, GTMFavoritesService::class.java, GTM_JOB_ID, work)
        }
    }
}
