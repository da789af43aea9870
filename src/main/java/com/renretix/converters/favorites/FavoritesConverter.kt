package com.renretix.converters.favorites

import com.renretix.baseui.deprecated.pager.PagedViewModel
import com.renretix.favorites.viewmodels.FavoritesSeparatorViewModel
import com.renretix.gtmtracking.shoplist.datamodels.ShopClickOrigin
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.Shop
import com.renretix.shoplist.converter.ShopConverter

/**
 * The favourites list's rows: a shop card for each favourite, in the given order; with a point
 * known, a separator line between the shops that deliver to it and those that don't. Each shop of
 * the list is a favourite, so its card's heart takes it out of the favourites.
 */
class FavoritesConverter(
    private val shopConverter: ShopConverter,
    private val locationDataRepository: LocationDataRepository
) {

    fun getFullViewModelList(shops: List<Shop>, channels: List<Channel>, session: Session, hasCoordinates: Boolean): List<PagedViewModel> {
        shops.forEach { it.setFavorite(true) }
        val cards = shopConverter.convert(
            shops,
            session.hasUserHash(),
            locationDataRepository.getCurrency(),
            ShopClickOrigin.MY_FAVORITES.value,
            channels
        )
        val rows = ArrayList<PagedViewModel>(cards)
        val delivering = shops.count { it.isDeliversToCoordinates }
        if (hasCoordinates && delivering in 1 until shops.size) {
            rows.add(delivering, FavoritesSeparatorViewModel())
        }
        return rows
    }
}
