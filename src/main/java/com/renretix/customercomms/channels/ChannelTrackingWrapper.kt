/*
 * Builds shop-list tracking events for a channel screen and sends them through ShopListDispatcher,
 * which is resolved from Koin on first use. The enter, leave and filter methods wrap the same
 * collections data and differ in the UpdateActions value, the filter flag, and whether a vertical
 * name or filters are sent. Clicks and paging use their own dispatcher entry points.
 * selectedChannelName is shared state that callers set beforehand and that every channel, filter
 * and click event reads. Entering the filter screen is sent to GenericEventsGTMHandler as a screen
 * view instead.
 */
package com.renretix.customercomms.channels

import android.content.Context

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.gtmtracking.shoplist.ShopListDispatcher
import com.renretix.gtmtracking.shoplist.UpdateActions
import com.renretix.gtmtracking.shoplist.datamodels.ShopClickOrigin
import com.renretix.gtmtracking.shoplist.datamodels.ShopListCollectionsData
import com.renretix.gtmtracking.shoplist.datamodels.ShopListEventData
import com.renretix.gtmtracking.shoplist.datamodels.ShopListPageData
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler
import com.renretix.handlers.gtmtracking.location.ScreenName
import com.renretix.models.enums.SearchType
import com.renretix.models.extensions.orNoSet
import com.renretix.models.models.Session
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.Shop
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.home.filter.UserRestaurantFilterPreference

import javax.inject.Inject

class ChannelTrackingWrapper @Inject constructor(private val context: Context) : PeyaKoinComponent {

    companion object {
        private const val NOT_SET = "(not set)"
    }

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first access should not race across
     * threads; after that the same dispatcher instance is reused.
     */
    private val shopListDispatcher: ShopListDispatcher by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ShopListDispatcher>()
    }

    /**
     * Read as the channel name by every ShopListEventData built here; it starts empty and may be
     * set to null.
     */
    var selectedChannelName: String? = ""

    /**
     * Only this event passes verticalName. The collections data carries the shop, channel and
     * vertical lists, with an empty list and nulls for the rest, and every channel event built
     * here reports SearchType.CURRENT_LOCATION.
     */
    fun enterChannel(channelItemList: List<Shop>?, channelsList: List<Channel>?, verticalsList: List<Vertical>?,
                     verticalName: String?, deepLink: String?, totalItems: Int, requestOrigin: String) {
        shopListDispatcher.updatedService(
                ShopListCollectionsData(
                        channelItemList,
                        null,
                        channelsList,
                        verticalsList,
                        arrayListOf(),
                        null,
                        null,
                        null
                ),
                ShopListEventData(
                        UpdateActions.ENTER_CHANNEL,
                        false,
                        false,
                        null,
                        selectedChannelName,
                        verticalName,
                        deepLink,
                        totalItems,
                        SearchType.CURRENT_LOCATION,
                        requestOrigin
                ),
                TrackingSwimlane())
    }

    /**
     * Same payload as enterChannel but with LEAVE_CHANNEL and an empty vertical name, since no
     * vertical parameter is taken.
     */
    fun trackLeaveChannel(channelItemList: List<Shop>?, channelsList: List<Channel>?, verticalsList: List<Vertical>?,
                          deepLink: String?, totalItems: Int, requestOrigin: String) {
        shopListDispatcher.updatedService(
                ShopListCollectionsData(
                        channelItemList,
                        null,
                        channelsList,
                        verticalsList,
                        arrayListOf(),
                        null,
                        null,
                        null
                ),
                ShopListEventData(
                        UpdateActions.LEAVE_CHANNEL,
                        false,
                        false,
                        null,
                        selectedChannelName,
                        "",
                        deepLink,
                        totalItems,
                        SearchType.CURRENT_LOCATION,
                        requestOrigin
                ),
                TrackingSwimlane())
    }

    /**
     * Differs from the leave event in three ways: the action is FILTER, the first flag is set to
     * true, and the user's filter preference is attached.
     */
    internal fun trackUpdateFilter(channelItemList: List<Shop>?, channelsList: List<Channel>?, verticalsList: List<Vertical>?,
                          deepLink: String?, totalItems: Int, requestOrigin: String, filters: UserRestaurantFilterPreference) {
        shopListDispatcher.updatedService(
                ShopListCollectionsData(
                        channelItemList,
                        null,
                        channelsList,
                        verticalsList,
                        arrayListOf(),
                        null,
                        null,
                        null
                ),
                ShopListEventData(
                        UpdateActions.FILTER,
                        true,
                        false,
                        filters,
                        selectedChannelName,
                        "",
                        deepLink,
                        totalItems,
                        SearchType.CURRENT_LOCATION,
                        requestOrigin
                ),
                TrackingSwimlane())
    }

    /**
     * shopQuantityShown comes from the size of shopsShown and shopQuantityTotal from totalItems,
     * so 20 shown of 150 gives 20 and 150; totalPages is stored as pageShopQuantity.
     */
    fun trackPaging(shopsShown: ArrayList<Shop>, totalItems: Int, channel: String?, totalPages: Int, page: Int) {
        val data = ShopListPageData(shops = shopsShown,
                shopQuantityShown = shopsShown.size,
                shopQuantityTotal = totalItems,
                channel = channel.orNoSet(),
                pageShopQuantity = totalPages,
                page = page
        )
        shopListDispatcher.shopPageInvoked(data)
    }

    /**
     * Uses the shorter data constructors for a single selected shop and fixes the click origin to
     * ShopClickOrigin.SHOP_LIST; position is passed on as given.
     */
    internal fun shopClickEvent(selectedShop: Shop?, position: Int, channelsList: List<Channel>?,
                       coordinates: String, deepLink: String?, filters: UserRestaurantFilterPreference) {
        shopListDispatcher.shopClicked(
                ShopListCollectionsData(
                        selectedShop,
                        channelsList
                ),
                ShopListEventData(
                        filters,
                        selectedChannelName,
                        SearchType.CURRENT_LOCATION,
                        position,
                        "",
                        coordinates,
                        deepLink,
                        ShopClickOrigin.SHOP_LIST.value),
                TrackingSwimlane())
    }

    /**
     * Sends ScreenName.FILTERS as the screen and ScreenName.SHOP_LIST as the second screen
     * argument, through the handler singleton rather than the dispatcher.
     */
    fun trackEnterFilterScreen(session: Session) {
        GenericEventsGTMHandler.getInstance().screenView(session, ScreenName.FILTERS.value, ScreenName.SHOP_LIST.value)
    }

}
