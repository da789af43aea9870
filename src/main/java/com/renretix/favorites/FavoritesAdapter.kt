/*
 * Shows a favorites list from a list of paged view models that updateList replaces whole, followed
 * by a full redraw. Each model's own viewType picks the cell: onCreateViewHolder asks
 * FavoritesViewHolderCreator for shop or separator cells, passing the three listeners to shop
 * cells, and leaves other types to PagedAdapter. onBindViewHolder then hands the matching model to
 * FavoritesViewHolderBinder. The listeners must be assigned before the first shop cell is created.
 */
package com.renretix.favorites

import android.view.ViewGroup
import com.renretix.baseui.deprecated.pager.PagedAdapter
import com.renretix.baseui.deprecated.pager.PagedViewHolder
import com.renretix.baseui.deprecated.pager.PagedViewModel
import com.renretix.favorites.viewholders.FavoritesSeparatorViewHolder
import com.renretix.favorites.viewholders.FavoritesViewHolderBinder
import com.renretix.favorites.viewholders.FavoritesViewHolderCreator
import com.renretix.favorites.viewmodels.FavoritesSeparatorViewModel
import com.renretix.listadapters.callbacks.FavouritesOnClickCallback
import com.renretix.listadapters.homerestaurantlistadapter.ShopListItemClickListener
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.FavoritesViewHolder
import com.renretix.shoplist.view.uimodels.infocard.InfoCardUiModel
import javax.inject.Inject

class FavoritesAdapter @Inject constructor(val viewHolderCreator: FavoritesViewHolderCreator, val viewHolderBinder: FavoritesViewHolderBinder) :
    PagedAdapter<PagedViewHolder<PagedViewModel>, PagedViewModel>() {

    /**
     * Each model's viewType must equal one of these constants to get a shop or separator cell
     * here.
     */
    object ViewType {
        const val SHOP = 1
        const val FAV_SEPARATOR = 2
    }

    /**
     * Reading a lateinit property before it is assigned throws, and all three listeners are read
     * when a shop cell is created.
     */
    lateinit var shopClickedListener: ShopListItemClickListener
    lateinit var favouriteClickedListener: FavouritesOnClickCallback
    lateinit var favoriteViewModelListener: FavoriteViewModelListener
    private var shopViewModels = emptyList<PagedViewModel>()

    override fun getPagingCell() = 0

    /**
     * Returns null only for an empty list; otherwise position must be within the list's bounds.
     */
    override fun getItem(position: Int): PagedViewModel? =
        if (shopViewModels.isNotEmpty()) shopViewModels[position] else null

    override fun getItemCount(): Int = shopViewModels.size

    // An empty list falls back to view type 14
    override fun getItemViewType(position: Int): Int =
            if (shopViewModels.isNotEmpty()) shopViewModels[position].viewType
            else 14

    /**
     * Stores the given list reference and redraws every row, since no per-item diff is computed.
     */
    fun updateList(shopViewModels: List<PagedViewModel>) {
        this.shopViewModels = shopViewModels
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PagedViewHolder<PagedViewModel>, position: Int) {
        when (getItemViewType(position)) {
            // A shop-type model that is not an InfoCardUiModel is left unbound.
            ViewType.SHOP -> shopViewModels[position].let { viewModel ->
                if (viewModel is InfoCardUiModel) {
                    viewHolderBinder.bindRestaurant(holder as FavoritesViewHolder, viewModel)
                }
            }

            // The separator cell and its model are cast, so a mismatched holder or model throws
            // here.
            ViewType.FAV_SEPARATOR -> viewHolderBinder.bindSeparator(holder as FavoritesSeparatorViewHolder, shopViewModels[position] as FavoritesSeparatorViewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagedViewHolder<PagedViewModel> {
        return when (viewType) {
            ViewType.SHOP -> viewHolderCreator.createRestaurantCell(
                parent,
                shopClickedListener,
                favouriteClickedListener,
                favoriteViewModelListener
            ) as PagedViewHolder<PagedViewModel>
            ViewType.FAV_SEPARATOR -> viewHolderCreator.createSeparatorCell(parent) as PagedViewHolder<PagedViewModel>
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
