/*
 * Connects the favorites screens to their tracking dispatchers. Each extension repackages its
 * arguments and forwards them to a dispatcher. Location, session and state values are drawn from
 * the view model.
 */
package com.renretix.extensions

import com.renretix.activities.customviews.infocard.InfoCardView
import com.renretix.favorites.FavoritesViewModel
import com.renretix.gtmtracking.favorites.FavoritesDispatcher
import com.renretix.gtmtracking.shoplist.datamodels.ShopClickOrigin
import com.renretix.gtmtracking.shoplist.datamodels.ShopListCollectionsData
import com.renretix.gtmtracking.shoplist.datamodels.ShopListEventData
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.Shop
import com.renretix.models.tracking.TrackingSwimlane

fun InfoCardView.favoritesClicked(shopId: Long, added: Boolean, origin: String) {
    // Every click builds a new dispatcher from the card's context.
    FavoritesDispatcher(context).clicked(shopId, added, origin)
}

fun FavoritesViewModel.favoritesLoaded(shops: List<Shop?>, origin: String, hasCoordinates: Boolean) {
    // Null shops are dropped before the dispatcher sees the list.
    favoritesDispatcher.loaded(shops.filterNotNull(), origin, hasCoordinates)
}

fun FavoritesViewModel.shopClicked(shop: Shop, position: Int, touchedZone: String, channels: List<Channel?>) {
    // The search type, point, deep link and search info are read at click time from the view
    // model. The two nulls and the empty swimlane are passed as they stand, and the origin is
    // fixed to the favorites value.
    shopListDispatcher.shopClicked(
            ShopListCollectionsData(shop, channels),
            ShopListEventData(
                    null,
                    locationDataRepository.lastSearchTpe,
                    position,
                    touchedZone,
                    locationDataRepository.currentPoint,
                    session.deepLink.completeUrl,
                    null,
                    ShopClickOrigin.MY_FAVORITES.value,
                    currentState.searchInfo
            ),
            TrackingSwimlane()
    )
}
