/*
 * Turns shop-list screen events into analytics calls. Most methods forward straight to the
 * shop-list dispatcher, the GTM handlers, the Appboy handler, the map tracking manager or the
 * swimlane handler. The class also keeps some state: the last update action, two flags for search
 * and vertical entry, and price-range strings in the companion object. trackSearchResult and
 * trackLauncherLoaded read that state to choose between reporting a fresh load and an update, so
 * setUpdateAction and the price setters have to run before them. The filter events build
 * lowercase, underscore-joined, comma-separated tag lists from the filter manager.
 */
package com.renretix.shoplist.wrappers

import android.content.Context

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.gtmtracking.shoplist.ShopListDispatcher
import com.renretix.gtmtracking.shoplist.UpdateActions
import com.renretix.gtmtracking.shoplist.datamodels.ShopListCollectionsData
import com.renretix.gtmtracking.shoplist.datamodels.ShopListEventData
import com.renretix.gtmtracking.shoplist.datamodels.ShopListPageData
import com.renretix.handlers.AppboyEventHandler
import com.renretix.handlers.gtmtracking.bannerpromo.BannerPromoGTMHandler
import com.renretix.handlers.gtmtracking.bannerpromo.BannerPromoTrackingEnum
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler
import com.renretix.handlers.gtmtracking.location.ScreenName
import com.renretix.home.enums.HomeTypeUI
import com.renretix.location.MapTrackingManager
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.extensions.comma
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.orNoSet
import com.renretix.models.extensions.space
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.Session
import com.renretix.models.models.banner.BannerPromo
import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.models.filter.shops.ChannelForRefine
import com.renretix.models.models.filter.shops.FoodCategoryViewModel
import com.renretix.models.models.filter.shops.SortingOption
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country
import com.renretix.models.models.orderstatus.OrderInProgress
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.InfoFlag
import com.renretix.models.models.shopping.shop.Swimlane
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.services.restaurantmanager.interfaces.ShopFiltersManager
import com.renretix.shoplist.ui.presenter.tracking.SwimLaneTrackingHandler
import com.renretix.tracking.TrackingManager
import com.renretix.utils.Preferences

import org.koin.core.inject
import java.util.Locale

@Deprecated(message = "migrate to home module")
internal class ShopListTrackingWrapperImpl(
    private val context: Context,
    private val shopListDispatcher: ShopListDispatcher,
) : ShopListTrackingWrapper, PeyaKoinComponent {
    /**
     * Koin resolves these lazily through `by inject()`, on first access rather than at
     * construction.
     */
    private val launcherTrackingHandler: SwimLaneTrackingHandler by inject()
    private val bannerPromoGTMHandler: BannerPromoGTMHandler by inject()

    private val mapTrackingManager: MapTrackingManager by inject()

    /**
     * Stays null until setUpdateAction runs. It is copied into eventData by both the loaded and
     * updated paths, and removeLastFilter may rewrite it before that copy happens.
     */
    private var updateActions: UpdateActions? = null
    /**
     * Becomes true after the first loaded event, so later results go through the update path until
     * a VERTICAL action clears it.
     */
    private var userDidSearch = false
    /**
     * Set by an ENTER_VERTICAL action; nothing in this class sets it back to false.
     */
    private var enteredVertical = false

    /**
     * Keeps the options that have a "middle" background or are the default. The A/B flag picks
     * which channel to drop: "distance" when true, "amount" when false. For example, with the flag
     * on, default "Best Rated" plus a middle "Distance" option on the distance channel gives
     * "best_rated,". Each tag keeps its trailing comma, and the caller strips the last one.
     */
    private fun addSortingBtnsDisplayed(deliveryCostABEnabled: Boolean, sortingDisplayed: List<SortingOption>): String {
        var sortingTags = String.empty()
        if (deliveryCostABEnabled) {
            val sorting = sortingDisplayed.filter {
                it.background == "middle" || it.isDefault
            }.filter { it.channelKey != "distance" }.map { it.name }
            sorting.forEach {
                sortingTags += convert(it)
            }
        } else {
            val sorting = sortingDisplayed.filter {
                it.background == "middle" || it.isDefault
            }.filter { it.channelKey != "amount" }.map { it.name }
            sorting.forEach {
                sortingTags += convert(it)
            }
        }
        return sortingTags
    }

    // Lowercases the text, turns spaces into underscores and appends a comma separator when not empty.
    private fun convert(text: String?): String {
        // A null or empty result adds nothing. "Free Delivery" becomes "free_delivery," so that
        // tags concatenate straight into a list.
        return (text?.lowercase(Locale.ROOT)?.replace(String.space(), UNDERSCORE_SYMBOL)
            ?: String.empty()).let { it ->
            if (it.isEmpty()) {
                it
            } else {
                it + String.comma()
            }
        }
    }

    /**
     * Joins the selected channels, then the selected sort, then the selected payment descriptions,
     * in that order. An empty result becomes "(not_set)"; otherwise the final comma is dropped.
     * For example, channel "Open Now" plus sort "Rating" gives "open_now,rating".
     */
    private fun getFiltersSelectedBefore(shopFilterManager: ShopFiltersManager): String {
        var selectedFilters = String.empty()

        shopFilterManager.filterPreference.selectedFilterableChannels?.map { it.name }?.forEach {
            selectedFilters += convert(it)
        }

        // A null sort contributes an empty string through orEmpty.
        selectedFilters += shopFilterManager.filterPreference.selectedSort?.name?.let { convert(it) }.orEmpty()

        shopFilterManager.filterPreference.selectedPaymentMethods?.map { it.descriptionES }?.forEach {
            selectedFilters += convert(it)
        }

        return if (selectedFilters.isEmpty()) "(not_set)" else selectedFilters.dropLast(1)
    }

    private fun getListedFilters(
        channelsDisplayed: List<ChannelForRefine>,
        sortingDisplayed: List<SortingOption>,
        shopFilterManager: ShopFiltersManager,
        deliveryCostABEnabled: Boolean,
    ): String {
        // The tags are ordered as sorting buttons, then displayed channels, then promotions, then
        // payment methods.
        var listedinfo = addSortingBtnsDisplayed(deliveryCostABEnabled, sortingDisplayed)

        channelsDisplayed.map { it.name }.forEach {
            listedinfo += convert(it)
        }

        shopFilterManager.promotionsToShowInFilters.map { it.name }.forEach {
            listedinfo += convert(it)
        }

        shopFilterManager.paymentMethodSorted.map { it.descriptionES }.forEach {
            // Null descriptions are skipped. So is a description whose converted form already
            // appears anywhere in the accumulated string, which keeps a payment tag from being
            // listed twice.
            if (it != null && listedinfo.contains(convert(it)).not()) {
                listedinfo += convert(it)
            }
        }

        return if (listedinfo.isEmpty()) "(not_set)" else listedinfo.dropLast(1)
    }

    /**
     * Only when no filter remains selected does it turn the last action into its removal form:
     * FILTER becomes REMOVE_FILTER and SEARCH becomes REMOVE_SEARCH, and it returns true. Any
     * other combination returns false and leaves updateActions unchanged. Because it mutates
     * state, each call to trackSearchResult or trackLauncherLoaded can change the action that is
     * reported next.
     */
    private fun removeLastFilter(shopFiltersManager: ShopFiltersManager): Boolean =
        if (shopFiltersManager.hasSelectedAnyFilter().not() && updateActions == UpdateActions.FILTER) {
            updateActions = UpdateActions.REMOVE_FILTER
            true
        } else if (shopFiltersManager.hasSelectedAnyFilter().not() && updateActions == UpdateActions.SEARCH) {
            updateActions = UpdateActions.REMOVE_SEARCH
            true
        } else {
            false
        }

    private fun trackCustomErrorView(session: Session, screenName: String) {
        // All error views send a page-load event; only the screen name differs.
        val genericEvents = GenericEventsGTMHandler.getInstance()

        genericEvents.pageLoadEvent(session, screenName, context)
    }

    private fun trackSearchLoaded(
        collectionsData: ShopListCollectionsData,
        eventData: ShopListEventData,
    ) {
        // Stamps the current action on the event before it is dispatched as a load.
        eventData.updateAction = updateActions

        shopListDispatcher.loadedService(collectionsData, eventData)

        // Marks that a load has been reported, so the next trackSearchResult is treated as an
        // update.
        userDidSearch = true
    }

    override fun setPriceRangeAvailableOnShopListUpdated(value: String) {
        // Stored in the companion object, so the value is shared by every instance.
        priceRangeAvailable = value.orNoSet()
    }

    override fun setPriceRangeSelectedOnShopListUpdated(minimumPrice: Int, maximumPrice: Int) {
        // For example, 100 and 500 are stored as "100,500".
        priceRangeSelected = "$minimumPrice,$maximumPrice"
    }

    override fun setUpdateAction(action: UpdateActions) {
        updateActions = action

        // A vertical change clears the search flag, so the next result can be reported as a fresh
        // load again unless a removal or vertical entry applies.
        if (action == UpdateActions.VERTICAL) {
            userDidSearch = false
        } else if (action == UpdateActions.ENTER_VERTICAL) {
            enteredVertical = true
        }
    }

    override fun trackAddressValidation(address: Address, area: Area, country: Country, city: City) {
        mapTrackingManager.trackAddressValidated(address, area, country, city)
    }

    override fun trackBannerPromoClicked(banner: BannerPromo, session: Session) {
        bannerPromoGTMHandler.sendEventClickBanner(null, banner, session, BannerPromoTrackingEnum.VAR_SHOPLIST.value)
    }

    override fun trackBannerPromoLoaded(banner: BannerPromo, session: Session) {
        bannerPromoGTMHandler.sendEventLoadBanner(null, banner, session, BannerPromoTrackingEnum.VAR_SHOPLIST.value)
    }

    override fun trackCategoryClicked(
        category: FoodCategoryViewModel,
        eventData: ShopListEventData,
        swimlane: TrackingSwimlane,
        origin: OpenOrigin?,
    ) {
        // A null origin is passed through toNotNullable before it reaches the dispatcher.
        shopListDispatcher.categoryClicked(category, eventData, swimlane, origin?.origin.toNotNullable())
    }

    override fun trackConnectionErrorView(session: Session) {
        trackCustomErrorView(session, ERROR_VIEW)
    }

    override fun trackDelayModalClose() {
        GenericEventsGTMHandler.getInstance().trackDelayModalClose()
    }

    override fun trackDelayModalOpen() {
        GenericEventsGTMHandler.getInstance().trackDelayModalOpen()
    }

    override fun trackFeaturedProductClicked(clickedFeaturedProduct: FeaturedProduct, eventData: ShopListEventData) {
        shopListDispatcher.featuredProductClicked(clickedFeaturedProduct, eventData)
    }

    override fun trackFiltersErrorView(session: Session) {
        trackCustomErrorView(session, FILTERS_NO_RESULT_VIEW)
    }

    override fun trackFiltersPageShownWhenPreviewExists(
        channelsDisplayed: List<ChannelForRefine>,
        sortingDisplayed: List<SortingOption>,
        shopFilterManager: ShopFiltersManager,
        deliveryCostABEnabled: Boolean,
    ) {
        // Same tag lists as the preview event, but built from the full filters page, so both the
        // listed and the selected values can be "(not_set)".
        val listedinfo =
            getListedFilters(channelsDisplayed, sortingDisplayed, shopFilterManager, deliveryCostABEnabled)
        val filtersSelectedBefore = getFiltersSelectedBefore(shopFilterManager)

        TrackingManager.createEvent("filters_shown")
            .addProperty("origin", "filters_page")
            .addProperty("listedInfo", listedinfo)
            .addProperty("filtersSelectedBefore", filtersSelectedBefore)
            .send()
    }

    override fun trackFwfEvent(feature: FwfResult?) {
        try {
            // A null feature sends nothing. Exceptions thrown by the handler are printed and
            // swallowed, so tracking never breaks the caller.
            feature?.let { GenericEventsGTMHandler.getInstance().fwfEvent(feature, "") }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun trackLastKnowLocation(session: Session, latitude: String, longitude: String) {
        AppboyEventHandler.setLastKnownLocation(context, latitude.toDouble(), longitude.toDouble())
    }

    override fun trackLauncherLoaded(
        verticals: List<Vertical>,
        ordersInProgress: List<OrderInProgress>,
        swimlanes: List<Swimlane>,
        shopFiltersManager: ShopFiltersManager,
    ) {
        // removeLastFilter is evaluated first, so its rewrite of updateActions happens even when
        // one of the flags is already true.
        val updateState = removeLastFilter(shopFiltersManager) || userDidSearch || enteredVertical
        launcherTrackingHandler.sendLauncherLoadedEvent(verticals, ordersInProgress, swimlanes, updateState)
    }

    override fun trackPaging(pageData: ShopListPageData) {
        shopListDispatcher.shopPageInvoked(pageData)
    }

    override fun trackPreviewFiltersShown(
        deliveryChannel: ChannelForRefine?,
        promoChannel: ChannelForRefine?,
        shopFilterManager: ShopFiltersManager,
    ) {
        // These two names are converted without a trailing comma, unlike convert().
        var listedinfo = deliveryChannel?.name?.lowercase(Locale.ROOT)?.replace(
            String.space(),
            UNDERSCORE_SYMBOL,
            ignoreCase = false,
        )
        val secondChannel = promoChannel?.name?.lowercase(Locale.ROOT)?.replace(
            String.space(),
            UNDERSCORE_SYMBOL,
            ignoreCase = false,
        )

        // With both channels present, "Free Delivery" and "Promos" give "free_delivery,promos".
        // With only one, its name is used alone. With neither, listedinfo stays null when it is
        // passed to addProperty.
        if (deliveryChannel != null && promoChannel != null) {
            listedinfo = convert(deliveryChannel.name) + secondChannel
        } else if (listedinfo == null) {
            listedinfo = secondChannel
        }
        val filtersSelectedBefore = getFiltersSelectedBefore(shopFilterManager)

        TrackingManager.createEvent("filters_shown")
            .addProperty("origin", ScreenName.SHOP_LIST.value.toString())
            .addProperty("listedInfo", listedinfo)
            .addProperty("filtersSelectedBefore", filtersSelectedBefore)
            .send()
    }

    override fun trackRestaurantClicked(clickedShop: Shop) {
        // Only sent when the Appboy preference is enabled.
        if (Preferences.usesAppboy) {
            AppboyEventHandler.appLastViewedRestaurant(context, clickedShop)
        }
    }

    override fun trackSearchExpandedDeleted(vertical: Vertical?, searchValue: String) {
        shopListDispatcher.searchExpandedDeleted(vertical, searchValue)
    }

    override fun trackSearchExpandedLoaded(vertical: Vertical?, recentliesSearch: Int, channelName: String, deepLink: String) {
        shopListDispatcher.searchExpandedLoaded(vertical, recentliesSearch, channelName, deepLink)
    }

    override fun trackSearchResult(
        shopFiltersManager: ShopFiltersManager,
        collectionsData: ShopListCollectionsData,
        eventData: ShopListEventData,
    ) {
        // The condition matches trackLauncherLoaded. The update path is given an empty
        // TrackingSwimlane because there is no swimlane context here.
        if (removeLastFilter(shopFiltersManager) || userDidSearch || enteredVertical) {
            trackSearchUpdate(collectionsData, eventData, TrackingSwimlane())
        } else {
            trackSearchLoaded(collectionsData, eventData)
        }
    }

    override fun trackSearchUpdate(collectionsData: ShopListCollectionsData, eventData: ShopListEventData, swimlaneData: TrackingSwimlane) {
        // Unlike the load path, updates also carry the shared price-range strings, with orNoSet
        // applied to each.
        eventData.updateAction = updateActions
        eventData.setPriceRangeAvailable(priceRangeAvailable.orNoSet())
        eventData.setPriceRangeSelected(priceRangeSelected.orNoSet())

        shopListDispatcher.updatedService(collectionsData, eventData, swimlaneData)
    }

    override fun trackServerFlags(serverFlags: List<InfoFlag>?) {
        serverFlags?.forEach {
            // Destructures the first two components of each InfoFlag; a null list sends nothing.
            val (experimentIdName, experimentCode) = it

            GenericEventsGTMHandler.getInstance()
                .fwfABServerEvent(experimentIdName, experimentCode, "")
        }
    }

    override fun trackShopClicked(
        collectionsData: ShopListCollectionsData,
        eventData: ShopListEventData,
        swimlaneData: TrackingSwimlane,
    ) {
        shopListDispatcher.shopClicked(collectionsData, eventData, swimlaneData)
    }

    override fun trackTooltipDismissed(pressedCross: Boolean) {
        GenericEventsGTMHandler.getInstance().trackTooltipDismissed(pressedCross)
    }

    override fun trackTooltipOpened() {
        GenericEventsGTMHandler.getInstance().trackTooltipOpened()
    }

    override fun trackZrpErrorView(session: Session) {
        trackCustomErrorView(session, ZRP_VIEW)
    }

    override fun trackingSwimlaneSwiped(
        swimlaneName: String,
        businessType: String,
        lastCompletelyVisibleItemPosition: Int,
        screenType: String,
    ) {
        // Forwards the swipe, including the last fully visible item position, without changing
        // anything.
        launcherTrackingHandler.sendSwimLaneSwiped(
            swimlaneName,
            businessType,
            lastCompletelyVisibleItemPosition,
            screenType,
        )
    }

    override fun trackingSwimlaneClicked(
        swimlane: TrackingSwimlane,
        productId: Long?,
        itemPosition: Int,
        homeTypeUI: HomeTypeUI,
        shopId: Long?,
        action: String,
    ) {
        // Forwarded unchanged; productId and shopId may be null.
        launcherTrackingHandler.sendSwimLaneClicked(
            swimlane,
            productId,
            itemPosition,
            homeTypeUI,
            shopId,
            action,
        )
    }

    /**
     * The two price-range vars are mutable companion state, kept for the life of the process and
     * shared by every instance of this wrapper.
     */
    companion object {
        private const val UNDERSCORE_SYMBOL = "_"
        private const val FILTERS_NO_RESULT_VIEW = "filters_no_result_view"
        /**
         * This is the literal screen name sent for connection error views.
         */
        private const val ERROR_VIEW = "connection_error_vew"
        private var priceRangeAvailable = String.empty()
        private var priceRangeSelected = String.empty()
        private const val ZRP_VIEW = "zrp_view"
    }
}
