/*
 * Declares the tracking calls of the shop list and the screens around it. Each method takes the
 * models, session, event data or ShopFiltersManager that an event is built from, and returns Unit,
 * so a caller gets nothing back to act on. Only the five-argument swimlane click has a body: it
 * forwards to the six-argument overload with a fixed action.
 */
package com.renretix.shoplist.wrappers

import com.renretix.gtmtracking.shoplist.UpdateActions
import com.renretix.gtmtracking.shoplist.datamodels.ShopListCollectionsData
import com.renretix.gtmtracking.shoplist.datamodels.ShopListEventData
import com.renretix.gtmtracking.shoplist.datamodels.ShopListPageData
import com.renretix.home.enums.HomeTypeUI
import com.renretix.models.enums.OpenOrigin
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

/**
 * What the shop list, the search and the screens around them report to tracking: loads, clicks,
 * searches, filters, errors and flags. ShopListTrackingWrapperImpl sends them.
 */
interface ShopListTrackingWrapper {
    /**
     * Takes the available price range already as a String, while the selected range below comes as
     * two Ints, minimum first.
     */
    fun setPriceRangeAvailableOnShopListUpdated(value: String)

    fun setPriceRangeSelectedOnShopListUpdated(minimumPrice: Int, maximumPrice: Int)

    fun setUpdateAction(action: UpdateActions)

    /**
     * Takes the address together with its area, country and city as separate models.
     */
    fun trackAddressValidation(address: Address, area: Area, country: Country, city: City)

    fun trackBannerPromoClicked(banner: BannerPromo, session: Session)

    fun trackBannerPromoLoaded(banner: BannerPromo, session: Session)

    /**
     * origin may be null, while the event data and the swimlane tracking data are required.
     */
    fun trackCategoryClicked(category: FoodCategoryViewModel, eventData: ShopListEventData, swimlane: TrackingSwimlane, origin: OpenOrigin?)

    fun trackConnectionErrorView(session: Session)

    fun trackDelayModalClose()

    fun trackDelayModalOpen()

    fun trackFeaturedProductClicked(clickedFeaturedProduct: FeaturedProduct, eventData: ShopListEventData)

    fun trackFiltersErrorView(session: Session)

    /**
     * Takes the channels and sorting options displayed as lists, plus the filter manager and a
     * Boolean flag.
     */
    fun trackFiltersPageShownWhenPreviewExists(channelsDisplayed: List<ChannelForRefine>, sortingDisplayed: List<SortingOption>, shopFilterManager: ShopFiltersManager, deliveryCostABEnabled: Boolean)

    /**
     * feature may be null, so an implementation has to handle a missing FwfResult.
     */
    fun trackFwfEvent(feature: FwfResult?)

    /**
     * Coordinates arrive as Strings, not numbers.
     */
    fun trackLastKnowLocation(session: Session, latitude: String, longitude: String)

    fun trackLauncherLoaded(verticals: List<Vertical>, ordersInProgress: List<OrderInProgress>, swimlanes: List<Swimlane>, shopFiltersManager: ShopFiltersManager)

    fun trackPaging(pageData: ShopListPageData)

    /**
     * Either channel may be null; the filter manager is required.
     */
    fun trackPreviewFiltersShown(deliveryChannel: ChannelForRefine?, promoChannel: ChannelForRefine?, shopFilterManager: ShopFiltersManager)

    fun trackRestaurantClicked(clickedShop: Shop)

    fun trackSearchExpandedDeleted(vertical: Vertical?, searchValue: String)

    /**
     * recentliesSearch is an Int count, while the channel name and deep link arrive as Strings.
     */
    fun trackSearchExpandedLoaded(vertical: Vertical?, recentliesSearch: Int, channelName: String, deepLink: String)

    fun trackSearchResult(shopFiltersManager: ShopFiltersManager, collectionsData: ShopListCollectionsData, eventData: ShopListEventData)

    fun trackSearchUpdate(collectionsData: ShopListCollectionsData, eventData: ShopListEventData, swimlaneData: TrackingSwimlane)

    /**
     * The list itself may be null, as distinct from empty.
     */
    fun trackServerFlags(serverFlags: List<InfoFlag>?)

    fun trackShopClicked(collectionsData: ShopListCollectionsData, eventData: ShopListEventData, swimlaneData: TrackingSwimlane)

    fun trackTooltipDismissed(pressedCross: Boolean)

    fun trackTooltipOpened()

    fun trackZrpErrorView(session: Session)

    fun trackingSwimlaneSwiped(swimlaneName: String, businessType: String, lastCompletelyVisibleItemPosition: Int, screenType: String)

    /**
     * productId and shopId are both nullable, so one click can carry either, both or neither;
     * action is a free String that the overload below sets to item.
     */
    fun trackingSwimlaneClicked(swimlane: TrackingSwimlane, productId: Long?, itemPosition: Int, homeTypeUI: HomeTypeUI, shopId: Long?, action: String)

    /** A click on one of the swimlane's items. */
    fun trackingSwimlaneClicked(swimlane: TrackingSwimlane, productId: Long?, itemPosition: Int, homeTypeUI: HomeTypeUI, shopId: Long?) =
        trackingSwimlaneClicked(swimlane, productId, itemPosition, homeTypeUI, shopId, "item")
}
