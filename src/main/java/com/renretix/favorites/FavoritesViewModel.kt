/*
 * Loads the user's favourite shops alongside sales channels, puts shops that deliver to the saved
 * coordinates first, and hands converted view models to the injected adapter. load zips the
 * favourites and channels requests, and processResult then stores the ordered shops, reports the
 * load and either fills the adapter or shows the empty state. The view model registers itself as
 * the adapter's click and favourite listener, so item clicks are mapped back to a stored shop and
 * turned into one of three navigation events. Because clicks resolve through the shops field, they
 * only navigate after a load has finished.
 */
package com.renretix.favorites

import android.view.View
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.deprecated.pager.PagedViewModel
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.command.ShopNavigationEvent
import com.renretix.converters.favorites.FavoritesConverter
import com.renretix.core.CustomDisposable
import com.renretix.di.core.inject
import com.renretix.extensions.favoritesLoaded
import com.renretix.extensions.shopClicked
import com.renretix.gtmtracking.favorites.FavoritesDispatcher
import com.renretix.gtmtracking.shoplist.ShopListDispatcher
import com.renretix.listadapters.homerestaurantlistadapter.ShopListItemClickListener
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.notNull
import com.renretix.models.fwf.FwfResult
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.campaign.PickUpPointCampaign
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.Shop
import com.renretix.models.results.InitialDataResult
import com.renretix.services.initialdata.GetInitialDataInterface
import com.renretix.shoplist.dialogs.PreOrderDialogManager
import com.renretix.shoplist.view.uimodels.infocard.InfoCardUiModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class FavoritesViewModel : BaseViewModel(), ShopListItemClickListener, FavoriteViewModelListener {
    companion object {
        /**
         * Navigation codes sent in NavigationEvent; onItemClicked picks exactly one, checking
         * pick-up point first, then pre-order, else shop detail.
         */
        const val NAVIGATION_PRE_ORDER = 1
        const val NAVIGATION_SHOP_DETAIL = 2
        const val NAVIGATION_PICK_UP_POINT = 3
    }

    val locationDataRepository: LocationDataRepository by inject()

    @Inject
    lateinit var adapter: FavoritesAdapter

    @Inject
    lateinit var contextWrapper: FavoritesContextWrapper

    @Inject
    lateinit var preOrderDialogManager: PreOrderDialogManager

    private val apiGetClient: GetFavoriteShopsInterface by inject()
    private val apiInitialClient: GetInitialDataInterface by inject()
    private val converter: FavoritesConverter by inject()
    val currentState: CurrentState by inject()
    val favoritesDispatcher: FavoritesDispatcher by inject()
    val shopListDispatcher: ShopListDispatcher by inject()

    /**
     * Replaced on every processed load; onItemClicked looks up clicked cards here by shop id, not
     * by position.
     */
    private var shops: List<Shop> = emptyList()
    /**
     * Assigned inside the zip function before processResult runs, then passed to shopClicked
     * tracking on each click.
     */
    private var channels: List<Channel> = emptyList()

    private fun emptyResult() {
        errorVisibility.value = ServiceResult.EMPTY()
    }

    /**
     * Yields null when nothing is loaded, the id is null or no shop matches it.
     */
    private fun getRestaurant(restaurantId: Long?): Shop? {
        if (shops.isNotEmpty() && restaurantId.notNull()) {
            return shops.firstOrNull { it.id == restaurantId }
        }
        return null
    }

    /**
     * Partitions while keeping the relative order inside each group: [A no, B yes, C no, D yes]
     * first adds A, C, then inserts B, D at index 0, giving [B, D, A, C]. A null list gives an
     * empty result.
     */
    private fun orderShops(shops: List<Shop>?): List<Shop> {
        val result = mutableListOf<Shop>()
        if (shops != null) {
            result.addAll(shops.filter { !it.isDeliversToCoordinates })
            result.addAll(0, shops.filter { it.isDeliversToCoordinates })
        }
        return result
    }

    /**
     * Zip emits only once both requests have emitted, so if either fails nothing is processed and
     * the shops field keeps its previous value; origin is only forwarded to tracking.
     */
    fun load(origin: String) {
        taskScheduler.add(
            CustomDisposable(
                Observable.zip(
                    apiGetClient.getRxFavorites(
                        locationDataRepository.countryId,
                        contextWrapper.getLatitudePreference(),
                        contextWrapper.getLongitudePreference(),
                        contextWrapper.getIncludePaymentMethods()
                    ),
                    apiInitialClient.getRxChannels(locationDataRepository.countryId, true),
                    BiFunction<GetFavoriteShopsResult, InitialDataResult, Pair<GetFavoriteShopsResult, InitialDataResult>> { favorites, initialData ->
                        channels = initialData.channels
                        Pair(first = favorites, second = initialData)
                    }
                )
            ).viewModel(this).withLoader().run { response ->
                processResult(response.first, response.second, origin)
            }
        )
    }

    private fun processResult(favorites: GetFavoriteShopsResult, initialData: InitialDataResult, origin: String) {
        shops = orderShops(favorites.shops)
        favoritesLoaded(shops, origin, contextWrapper.hasCoordinates())
        // The adapter is only updated when shops exist; an empty list shows the empty state
        // instead of an empty adapter list.
        if (shops.isNotEmpty()) {
            updateResult(initialData.channels)
        } else {
            emptyResult()
        }
    }

    private fun updateResult(channels: List<Channel>) {
        val viewModels = converter.getFullViewModelList(shops, channels, session, contextWrapper.hasCoordinates())
        // Listeners are attached before the list is updated so the new items report clicks and
        // favourite toggles back to this view model.
        adapter.shopClickedListener = this
        adapter.favoriteViewModelListener = this
        adapter.updateList(viewModels)
    }

    override fun onFavoriteClick() {
        // Only flags the change on the shared CurrentState; the list here is not reloaded.
        currentState.changeFavorites = true
    }

    override fun onItemClicked(v: View?, position: Int, touchedZone: String?) {
        // Any exception, for example from getItem with a position outside the adapter, is printed
        // and the click is dropped.
        try {
            val viewModel: PagedViewModel? = adapter.getItem(position)
            // Items other than info cards yield no id, so the lookup returns null and the click
            // does nothing.
            val restaurantId: Long? = if (viewModel is InfoCardUiModel) viewModel.shopId else null
            val restaurant: Shop? = getRestaurant(restaurantId)
            if (restaurant.notNull()) {
                shopClicked(restaurant!!, position, (touchedZone ?: String.empty()), channels)
                val event = ShopNavigationEvent(restaurant, v)
                val fwfPickupPoint: FwfResult = currentState.fwfPickupPoint
                // A shop that qualifies as a pick-up point navigates there even if pre-order is
                // also available.
                if (PickUpPointCampaign.isPickUpPoint(restaurant, fwfPickupPoint)) {
                    navigation.value = NavigationEvent(NAVIGATION_PICK_UP_POINT, event)
                } else if (restaurant.isPreorderAvailable){
                    navigation.value = NavigationEvent(NAVIGATION_PRE_ORDER, event)
                }else{
                    navigation.value = NavigationEvent(NAVIGATION_SHOP_DETAIL, event)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
