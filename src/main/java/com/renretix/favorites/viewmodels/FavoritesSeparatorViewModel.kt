package com.renretix.favorites.viewmodels

import com.renretix.baseui.deprecated.pager.PagedViewModel
import com.renretix.favorites.FavoritesAdapter

/** A separator row between groups of favourite shops. */
class FavoritesSeparatorViewModel : PagedViewModel() {
    override fun getViewType(): Int = FavoritesAdapter.ViewType.FAV_SEPARATOR
}
