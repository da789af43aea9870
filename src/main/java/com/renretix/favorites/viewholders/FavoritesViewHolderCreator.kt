/*
 * Builds the favourites list's rows in code, without layout files. A shop row is a full-width
 * InfoCardView wrapped in a FavoritesViewHolder together with the three click listeners. A
 * separator is a bare View, sized and coloured as a thin line, in a FavoritesSeparatorViewHolder.
 */
package com.renretix.favorites.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.activities.customviews.infocard.InfoCardView
import com.renretix.favorites.FavoriteViewModelListener
import com.renretix.listadapters.callbacks.FavouritesOnClickCallback
import com.renretix.listadapters.homerestaurantlistadapter.ShopListItemClickListener
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.FavoritesViewHolder

/** Builds the favourites list's rows: a shop card, or a separator line. */
class FavoritesViewHolderCreator {

    /**
     * The creator keeps no reference to the listeners; they are handed straight to the holder,
     * which owns them for the row's life.
     */
    fun createRestaurantCell(
        parent: ViewGroup,
        shopClickedListener: ShopListItemClickListener,
        favouriteClickedListener: FavouritesOnClickCallback,
        favoriteViewModelListener: FavoriteViewModelListener,
    ): FavoritesViewHolder {
        val card = InfoCardView(parent.context).apply {
            // RecyclerView.LayoutParams because the card becomes a direct child of the list. It
            // fills the width, and its height follows its content.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return FavoritesViewHolder(card, shopClickedListener, favouriteClickedListener, favoriteViewModelListener)
    }

    fun createSeparatorCell(parent: ViewGroup): FavoritesSeparatorViewHolder {
        val line = View(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                parent.resources.getDimensionPixelSize(R.dimen.half_bit_standard_size)
            )
            // ContextCompat resolves the colour through the parent's context, so it follows that
            // context's theme and resources on every API level.
            setBackgroundColor(ContextCompat.getColor(parent.context, R.color.french_gray_30))
        }
        return FavoritesSeparatorViewHolder(line)
    }
}
