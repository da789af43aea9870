package com.renretix.favorites

/** A shop's favourite heart was tapped in the favourites list. */
interface FavoriteViewModelListener {
    fun onFavoriteClick()
}
