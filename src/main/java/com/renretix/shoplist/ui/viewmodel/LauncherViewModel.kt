/*
 * Holds the launcher screen's shop filter state and sends its tracking events. findByCategoryId is
 * the main path: a selected cuisine narrows the shared ShopListDataManager shops to that category
 * id and stores it, while a deselected one restores the full list with a vertical-based title.
 * Either way it tracks the action and any dark store shown, then publishes a FilterResult through
 * filter. initVertical should run before a deselection, or null reaches VerticalTextManager.
 * onCleared resets the shared manager and tracking objects.
 */
package com.renretix.shoplist.ui.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.commons.flows.WebViewFlows
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.home.tracking.ShopListTrackingManager
import com.renretix.home.tracking.events.CategoryClickedEvent
import com.renretix.home.tracking.events.DarkStoreShownEvent
import com.renretix.home.tracking.events.ShopListUpdatedEvent
import com.renretix.home.tracking.values.UpdateActions
import com.renretix.home.ui.component.cuisines.CuisineItemUiModel
import com.renretix.utils.ShopUtils
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Shop
import com.renretix.ncr_banners.extensions.getTrackingBusinessType
import com.renretix.repository.verticaltext.VerticalTextManager
import com.renretix.shoplist.manager.ShopListDataManager
import org.koin.core.inject

class LauncherViewModel : ViewModel(), PeyaKoinComponent {

    /**
     * Set only by initVertical and read only when a category is deselected.
     */
    private var vertical: Vertical? = null

    private val webViewFlows: WebViewFlows by inject()

    /**
     * LOGISTICS and MARKET_PLACE are the delivery-provider values chosen by
     * shop.isUseLiveOrderTracking; VERTICAL is sent as the dark-store event origin.
     */
    private val LOGISTICS = "logistics"
    private val MARKET_PLACE = "marketplace"
    private val VERTICAL = "vertical"

    /**
     * Refers to the ShopListDataManager object itself, so every instance shares its shops,
     * selected category and categories.
     */
    private val manager: ShopListDataManager by lazy { ShopListDataManager }

    private val locationRepository: LocationDataRepository by inject()

    private val homeTracker: OldHomeTracker by inject()

    /**
     * Written only by findByCategoryId through value assignment, which LiveData requires on the
     * main thread.
     */
    private val _filter = MutableLiveData<FilterResult<Shop>>()
    fun getCountryId(): Long {
        return locationRepository.getCountryId()
    }

    val filter: LiveData<FilterResult<Shop>>
        get() = _filter

    fun onHomeLoaded() {
        homeTracker.trackScreenLoaded()
    }

    /**
     * Both managers are objects that outlive this ViewModel, so their state is reset here when it
     * is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        ShopListDataManager.clean()
        ShopListTrackingManager.clean()
    }

    fun startWebViewFlow(activity: Activity, title: String, url: String) {
        webViewFlows.goToWebViewActivity(activity, title, url)
    }

    private fun trackCategoryClicked(cuisineItemUiModel: CuisineItemUiModel) {
        val cuisineTrackInfo = cuisineItemUiModel.trackInfo
        val trackClickedEvent = CategoryClickedEvent.Builder()
            .withTitle(cuisineTrackInfo.title)
            .withPosition(cuisineTrackInfo.cuisinesPosition)
            .withLength(cuisineTrackInfo.totalOfCategory)
            .withView(cuisineTrackInfo.showIn)
            .withBusinessType(cuisineItemUiModel.businessType)
            .withCategoryId(cuisineItemUiModel.id)
            .withCategoryName(cuisineItemUiModel.title)
            .withCategoryPosition(cuisineItemUiModel.position)
            .build()

        ShopListTrackingManager.trackCategoryClicked(trackClickedEvent)
    }

    /**
     * A selection sends a category click plus a list update filtered by the cuisine title; a
     * deselection sends only a list update with an empty filter.
     */
    private fun trackCuisineAction(cuisineItemUiModel: CuisineItemUiModel) {
        if (cuisineItemUiModel.selected) {
            trackCategoryClicked(cuisineItemUiModel)
            trackShopListUpdated(cuisineItemUiModel.title)
        } else {
            trackShopListUpdated()
        }
    }

    /**
     * The empty default marks a cleared filter; the action is always FILTER.
     */
    private fun trackShopListUpdated(category: String = String.empty()) {
        ShopListTrackingManager.trackShopListUpdated(
            ShopListUpdatedEvent.Builder()
                .withShopFilteringSelected(category = category)
                .withAction(UpdateActions.FILTER)
                .build()
        )
    }

    /**
     * Example: selecting a cuisine with id 5 keeps only shops whose businessCategoryId is 5,
     * stores 5 as selected, and titles the result with the cuisine name; deselecting returns every
     * shop and clears the stored selection.
     */
    fun findByCategoryId(cuisineItemUiModel: CuisineItemUiModel) {
        _filter.value = when {
            cuisineItemUiModel.selected -> {
                val categoryId = cuisineItemUiModel.id
                val shops = manager.filter { it.businessCategoryId == categoryId }
                // The selection is stored after filtering, so the filter reads the manager's shops
                // regardless of any earlier selection state.
                manager.setCategorySelected(categoryId)
                trackCuisineAction(cuisineItemUiModel)

                trackDarkstoreShown(shops, cuisineItemUiModel.title)
                FilterResult(title = cuisineItemUiModel.title, data = shops, count = shops.size)
            }
            else -> {
                val shops = manager.getShops()
                manager.cleanSelectedCategory()
                // The pair's second value goes into titleRes, not count; count is always the list
                // size.
                val (title, count) = VerticalTextManager.getVerticalName(
                    vertical,
                    shops.size
                )
                trackCuisineAction(cuisineItemUiModel)
                // No cuisine is active, so the dark-store event carries an empty category name.
                trackDarkstoreShown(shops, String.empty())
                FilterResult(title = title, titleRes = count, data = shops, count = shops.size)
            }
        }
    }

    // Tracks only the first dark store found in the list, if any.
    fun trackDarkstoreShown(shops: List<Shop>, categoryName: String) {
        val shop = shops.firstOrNull { it.isDarkstore }
        if (shop != null) {
            val builder = DarkStoreShownEvent.Builder()
                .withShopListBusinessType(shop.getTrackingBusinessType())
                .withOrigin(VERTICAL)
                .withShopMainCuisine(ShopUtils.obtainMainCuisine(shop, manager.getCategories()))
                .withShopDeliveryTime(shop.deliveryTime)
                .withCategoryName(categoryName)
                .withDeliveryProvider(
                    if (shop.isUseLiveOrderTracking) LOGISTICS
                    else MARKET_PLACE
                )
                .withShopId(shop.id.toString())
                .withShopName(shop.name)
                .withShopStatus(ShopUtils.getRestaurantStatus(shop))
            ShopListTrackingManager.trackDarkStoreShown(builder.build())
        }
    }

    fun initVertical(vertical: Vertical?) {
        this.vertical = vertical
    }
}
