package com.renretix.listadapters.callbacks

/** A shop's heart was tapped: addingFavorite tells whether it is being added to or removed from favourites. */
interface FavouritesOnClickCallback {
    fun onFavouriteClick(shopId: Long, addingFavorite: Boolean)
}
