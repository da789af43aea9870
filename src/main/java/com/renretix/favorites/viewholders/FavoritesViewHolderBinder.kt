/*
 * Binds favourites rows by passing each model to its holder's bindView. Each holder type has its
 * own method, so the adapter's bind step stays typed and injectable.
 */
package com.renretix.favorites.viewholders

import com.renretix.favorites.viewmodels.FavoritesSeparatorViewModel
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.FavoritesViewHolder
import com.renretix.shoplist.view.uimodels.infocard.InfoCardUiModel
import javax.inject.Inject

/** Puts a favourites row's model into its holder. */
class FavoritesViewHolderBinder @Inject constructor() {

    fun bindRestaurant(holder: FavoritesViewHolder, model: InfoCardUiModel) {
        holder.bindView(model)
    }

    fun bindSeparator(holder: FavoritesSeparatorViewHolder, model: FavoritesSeparatorViewModel) {
        // The separator holder's bindView does nothing; this call is kept so both row kinds bind
        // the same way.
        holder.bindView(model)
    }
}
