/*
 * Turns each favourite click into an add or delete request for that shop, wraps the request in a
 * CustomDisposable and hands it to the inherited taskScheduler.
 */
package com.renretix.favorites

import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.core.CustomDisposable
import com.renretix.listadapters.callbacks.FavouritesOnClickCallback
import com.renretix.models.results.UpdateFavoriteResult
import com.renretix.services.usermanager.UpdateFavoriteInterface
import io.reactivex.Observable

class AddFavoriteViewModel : BaseViewModel(), FavouritesOnClickCallback {

    // Resolved lazily from the root Koin scope on first use
    private val apiClient: UpdateFavoriteInterface by lazy(LazyThreadSafetyMode.NONE) {
        // NONE mode adds no locking around this first lookup.
        getKoin().get<UpdateFavoriteInterface>()
    }

    private fun getObservable(shopId: Long, addingFavorite: Boolean): Observable<UpdateFavoriteResult> {
        // The flag picks the call, so onFavouriteClick(42, false) becomes deleteUserFavorite(42).
        return if (addingFavorite) apiClient.addUserFavorite(shopId)
        else apiClient.deleteUserFavorite(shopId)
    }

    override fun onFavouriteClick(shopId: Long, addingFavorite: Boolean) {
        // Each click schedules its own request, and repeated clicks on one shop are not merged
        // here.
        taskScheduler.add(CustomDisposable(getObservable(shopId, addingFavorite))
                .withLoader(false)
                .run())
    }
}
