/*
 * Drives the screen for a subscribed loyalty program: it loads the program's pending benefits and
 * a paged list of restaurants from the program's channels, shows both in one renderer adapter, and
 * turns taps into navigation events. initAdapter and initPendingAdapter register the renderers and
 * their click callbacks. getPendingBenefitsOrders and getChannelsRestaurants then fill the
 * adapter, and updateListView always puts the pending-benefits card ahead of the shops.
 * subscriptionResult should be set before any of these calls, because the program id, channel,
 * name and type are all read from it. The view stored on a shop tap is reused when the preorder
 * dialog finishes.
 */
package com.renretix.loyalties.viewmodels

import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.renretix.R
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.loyalties.AllianceHeaderRenderer
import com.renretix.loyalties.adapters.PendingBenefitsRenderer
import com.renretix.loyalties.adapters.PendingBenefitsRenderer.PendingBenefitsViewModel
import com.renretix.loyalties.services.AllianceServiceHelper
import com.renretix.loyalties.services.listeners.GetProgramTermListener
import com.renretix.loyalties.tracking.handlers.AllianceDetailTrackingHandler
import com.renretix.models.enums.Origin
import com.renretix.models.errors.ConnectionError
import com.renretix.models.extensions.capitalizeFirstOnly
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isNull
import com.renretix.models.extensions.space
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.campaign.PickUpPointCampaign
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.loyalty.LoyaltyBenefit
import com.renretix.models.models.loyalty.ProgramType
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.Shop
import com.renretix.models.results.ProgramSubscriptionResult
import com.renretix.models.results.ProgramTermsResult
import com.renretix.models.results.SearchRestaurantsResult
import com.renretix.repository.verticaltext.VerticalTextManager
import com.renretix.servicecore.repositories.AlliancesRepository
import com.renretix.servicecore.repositories.ChannelsRepository
import com.renretix.servicecore.repositories.ProfileRepository
import com.renretix.services.restaurantmanager.interfaces.ShopFiltersManager
import com.renretix.shoplist.cells.shop.ShopRenderer
import com.renretix.shoplist.converter.ShopListConverter
import com.renretix.shoplist.converter.ShopListDataEntity
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager
import com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask
import com.renretix.shoplist.ui.vo.VerticalUIModel
import com.renretix.shoplist.wrappers.ShopListContextWrapper
import javax.inject.Inject
import org.koin.core.get
import org.koin.core.inject

@Suppress("TooManyFunctions")
class SubscribedAllianceViewModel : BaseViewModel(), GetProgramTermListener {

    /**
     * Codes passed as the first argument of NavigationEvent, so the observer can tell which screen
     * or dialog to open.
     */
    companion object {
        const val NAVIGATION_WEBVIEW = 0
        const val NAVIGATION_PICKUP_DIALOG = 1
        const val NAVIGATION_PREORDER_DIALOG = 2
        const val NAVIGATION_SHOP_DETAIL = 3
        const val NAVIGATION_SHOP_DETAIL_PICKUP = 4
        const val NAVIGATION_ORDER_RECEIPT = 5
    }

    /**
     * Keys of the query map built by getQueryParams for the channels request.
     */
    object ChannelParam {
        const val COUNTRY = "country"
        const val AREA = "area"
        const val POINT = "point"
        const val WITH_FILTERS = "withFilters"
        const val INCLUDE_PAYMENT_METHODS = "includePaymentMethods"
        const val OFFSET = "offset"
        const val MAX = "max"
        const val GA_CLIENT_ID = "gaClientId"
        const val GA_TRACKING_ID = "gaTrackingId"
        const val CHANNELS = "channels"
    }

    /**
     * Payload for shop navigation events; hasPickUpPoint is set to true only in the pickup branch
     * of onFinishPreOrderDialog.
     */
    inner class ChannelNavigationEvent(
        val shop: Shop,
        val vertical: Vertical?,
        val navigationRestView: View,
        val hasPickUpPoint: Boolean = false
    )

    /**
     * Payload for the order receipt screen, built from a LoyaltyBenefit, with the state always
     * "CONFIRMED".
     */
    inner class OrderDetailNavigationEvent(
        val orderId: Long,
        val orderState: String,
        val orderStatusTime: String
    )

    /**
     * Fetches program terms; the answer comes back through this class's GetProgramTermListener
     * methods, success and error.
     */
    private val allianceServiceHelper: AllianceServiceHelper by inject()

    /**
     * Source of the program id, channel, banner, name and type, and of the subscriber data shown
     * by getProgramInfo.
     */
    var subscriptionResult: ProgramSubscriptionResult? = null

    lateinit var origin: Origin

    private val channelsRepository: ChannelsRepository by inject()

    private val currentState: CurrentState by inject()

    /**
     * Single adapter that holds both the pending-benefits card and the shop cells.
     */
    val rendererAdapter: RendererAdapter by inject()

    @Inject
    lateinit var pendingBenefitsRenderer: PendingBenefitsRenderer

    @Inject
    lateinit var shopRenderer: ShopRenderer

    @Inject
    lateinit var allianceHeaderRenderer: AllianceHeaderRenderer

    @Inject
    lateinit var allianceDetailTrackingHandler: AllianceDetailTrackingHandler

    /**
     * Total reported by the server for the query; it is compared with the accumulated list size to
     * decide whether more pages exist.
     */
    private var restaurantTotal = 0

    /**
     * Set on every shop tap and reused by onFinishPreOrderDialog, so that method must run only
     * after a tap, or the lateinit access throws.
     */
    private lateinit var selectedRestaurantView: View

    private val verticalTextManager: VerticalTextManager by inject()

    private val alliancesRepository: AlliancesRepository by inject()

    private val profileRepository: ProfileRepository by inject()

    private val locationDataRepository: LocationDataRepository by inject()

    private val shopListConverter: ShopListConverter by inject()

    private val initialDataManager: InitialDataManager by inject()

    /**
     * Koin get() resolves at construction, unlike the lazy by inject() delegates above.
     */
    var shopFiltersManager: ShopFiltersManager = get()

    var contextWrapper: ShopListContextWrapper = get()

    private val resourceHelper: ResourceHelper by inject()

    private val updateFavoriteTask: UpdateFavoriteTask by inject()

    /**
     * Accumulates every page loaded; its size is also the offset for the next request.
     */
    private var restaurantsOfChannelsList = ArrayList<Shop>()

    /**
     * Grows with each getPendingBenefitsOrders response and is shared by the card, the tracking
     * calls and the click index lookup.
     */
    private var pendingBenefitsOrders: ArrayList<LoyaltyBenefit> = arrayListOf()

    var benefitsName: String? = String.empty()

    /**
     * Read from Vertical.getFakeVertical() on every access rather than stored.
     */
    private val vertical: Vertical
        get() = Vertical.getFakeVertical()

    /**
     * Set to true when the server reports zero restaurants, so true means the section is empty.
     */
    var restaurantSectionVisibility = MutableLiveData<Boolean>()

    /**
     * Linear scan in which a later match overwrites an earlier one; a null or unknown id yields a
     * new empty Shop() rather than null.
     */
    private fun getRestaurant(restaurantId: Long?): Shop {
        var restaurant = Shop()
        restaurantsOfChannelsList.forEach { shop ->
            if (shop.id == restaurantId) {
                restaurant = shop
            }
        }

        return restaurant
    }

    /**
     * touchedZone is not used; the view is stored first because every navigation event built next
     * reads it.
     */
    private fun onItemClicked(view: View, shopId: Long?, position: Int, touchedZone: String) {
        selectedRestaurantView = view
        onRecyclerViewListClicked(shopId, position)
    }

    /**
     * A pickup point takes precedence over preorder, and preorder over plain detail; the shop
     * click is tracked after navigating in every case, with an empty point when none is known.
     */
    private fun onRecyclerViewListClicked(shopId: Long?, position: Int) {
        val restaurant = getRestaurant(shopId)

        if (PickUpPointCampaign.isPickUpPoint(restaurant, currentState.fwfPickupPoint)) {
            navigation.setValue(
                NavigationEvent(
                    NAVIGATION_PICKUP_DIALOG,
                    ChannelNavigationEvent(
                        shop = restaurant,
                        vertical = vertical,
                        navigationRestView = selectedRestaurantView
                    )
                )
            )
        } else if (restaurant.isPreorderAvailable) {
            navigation.setValue(
                NavigationEvent(
                    NAVIGATION_PREORDER_DIALOG,
                    ChannelNavigationEvent(
                        shop = restaurant,
                        vertical = vertical,
                        navigationRestView = selectedRestaurantView
                    )
                )
            )
        } else {
            navigation.setValue(
                NavigationEvent(
                    NAVIGATION_SHOP_DETAIL,
                    ChannelNavigationEvent(
                        shop = restaurant,
                        vertical = vertical,
                        navigationRestView = selectedRestaurantView
                    )
                )
            )
        }

        allianceDetailTrackingHandler.trackShopClicked(restaurant, position, locationDataRepository.currentPoint ?: String.empty())
    }

    /**
     * Splits on single spaces, runs each word through capitalizeFirstOnly and rejoins them with a
     * space after each word; the final trim drops the trailing one.
     */
    private fun toTitleCase(toTitleCase: String): String {
        var ret = String.empty()

        val words = toTitleCase.split(String.space()).toMutableList()

        words.forEach { word ->
            ret += word.capitalizeFirstOnly() + String.space()
        }

        return ret.trim()
    }

    private fun updateFavoriteByUser(shopId: Long, adding: Boolean) {
        if (adding) {
            profileRepository.addUserFavorite(shopId)
        } else {
            profileRepository.deleteUserFavorite(shopId)
        }
    }

    /**
     * Only hides the loader shown by gotoWebView; no navigation or message follows.
     */
    override fun error(e: Throwable, c: ConnectionError) {
        hideLoader()
    }

    /**
     * The offset equals the number of shops already loaded, so each request asks for the next
     * block of at most 50; after two full pages the offset is "100". The channels key is added
     * only when the program has a non-empty channel.
     */
    private fun getQueryParams(): Map<String, String> {
        val params = HashMap<String, String>()
        params[ChannelParam.COUNTRY] = locationDataRepository.countryId.toString()
        params[ChannelParam.POINT] = locationDataRepository.currentPoint ?: String.empty()
        params[ChannelParam.WITH_FILTERS] = true.toString()
        params[ChannelParam.INCLUDE_PAYMENT_METHODS] = contextWrapper.getIncludePaymentMethods(session)
        params[ChannelParam.OFFSET] = restaurantsOfChannelsList.size.toString()
        params[ChannelParam.MAX] = "50"
        params[ChannelParam.GA_CLIENT_ID] = contextWrapper.gaClientId.toString()
        params[ChannelParam.GA_TRACKING_ID] = contextWrapper.gaDefaultTrackingId
        if (!subscriptionResult?.program?.channel.isNullOrEmpty()) {
            params[ChannelParam.CHANNELS] = subscriptionResult?.program?.channel.toString()
        }
        return params
    }

    /**
     * Does nothing when no location point is set. loadMore is true only for the adapter's paging
     * callback, which skips the subscription-detail tracking sent on the first load.
     */
    fun getChannelsRestaurants(loadMore: Boolean = false) {
        if (locationDataRepository.hasPoint()) {
            channelsRepository.getChannelsItems(getQueryParams(), { channelsSearchData ->
                restaurantTotal = channelsSearchData.numberOfRestaurantsInvolvedInQuery
                val emptyRestaurant = restaurantTotal == 0
                if (emptyRestaurant) {
                    // With no restaurants, the shop renderer is dropped from the adapter before
                    // the list is rebuilt.
                    rendererAdapter.removeRenderer(shopRenderer)
                }
                restaurantSectionVisibility.value = emptyRestaurant
                restaurantsOfChannelsList.addAll(channelsSearchData.shops)
                // More pages remain while fewer shops are held than the total; for example, 50 of
                // 120 gives true and 120 of 120 gives false.
                val hasNext = if (restaurantsOfChannelsList.size >= restaurantTotal) {
                    false
                } else {
                    true
                }
                // The whole accumulated list is converted again on each page, not just the new
                // shops.
                updateListView(
                    shopListConverter.getChannelsFullViewModelList(
                        ShopListDataEntity.builder()
                            .withShopList(restaurantsOfChannelsList)
                            .withChannels(initialDataManager.channels)
                            .withVerticalUIModel(VerticalUIModel(vertical, verticalTextManager))
                            .withShopsQuantity(restaurantsOfChannelsList.size)
                            .build()
                    ),
                    hasNext
                )
                if (!loadMore) {
                    allianceDetailTrackingHandler.trackSubscriptionDetailLoaded(
                        channelsSearchData,
                        subscriptionResult?.program?.id,
                        pendingBenefitsOrders,
                        Origin.SUBSCRIPTION_LIST,
                    )
                }
            })
        }
    }

    /**
     * Requires a non-null program id, since the !! throws otherwise. setItems replaces the adapter
     * contents with the card alone, so shops already shown disappear until updateListView runs
     * again. The loader is hidden in onFinally whatever the outcome.
     */
    fun getPendingBenefitsOrders() {
        showLoader()
        alliancesRepository.getPendingBenefits(subscriptionResult?.program?.id!!, { response ->
            pendingBenefitsOrders.addAll(response.pendingBenefits)
            val pendingBenefits = listOf(PendingBenefitsViewModel(pendingBenefitsOrders, benefitsName ?: ""))
            rendererAdapter.setItems(pendingBenefits)
            if (locationDataRepository.hasPoint()) {
                // Tracked with an empty SearchRestaurantsResult because no restaurant data is part
                // of this response.
                allianceDetailTrackingHandler.trackSubscriptionDetailLoaded(
                    SearchRestaurantsResult(),
                    subscriptionResult?.program?.id,
                    pendingBenefitsOrders,
                    Origin.SUBSCRIPTION_LIST,
                )
            }
        }, onFinally = { hideLoader() })
    }

    val programImage: String
        get() = subscriptionResult?.program?.bannerDetail ?: String.empty()

    val programName: String
        get() = subscriptionResult?.program?.name ?: String.empty()

    /**
     * Builds the subscriber line as name, last name, the separator string, document type and
     * document, each followed by a space. The separator appears only if a name part was added; for
     * example, a null last name with type "DNI" and document "123" gives toTitleCase(name), the
     * separator, "DNI 123 ". Without a subscription the builder is returned empty.
     */
    fun getProgramInfo(): SpannableStringBuilder {
        val ret = SpannableStringBuilder()

        subscriptionResult?.subscription?.let {
            val name = it.name
            if (!name.isNullOrEmpty()) {
                ret.append(toTitleCase(name) + String.space())
            }

            val lastName = it.lastName
            if (!lastName.isNullOrEmpty()) {
                ret.append(toTitleCase(lastName) + String.space())
            }

            if (ret.isNotEmpty()) {
                ret.append(resourceHelper.getString(R.string.resto_separator) + String.space())
            }

            if (it.documentType.isNotEmpty()) {
                ret.append(it.documentType + String.space())
            }

            if (it.document.isNotEmpty()) {
                ret.append(it.document + String.space())
            }
        }

        return ret
    }

    val allianceType: ProgramType?
        get() = subscriptionResult?.program?.type

    /**
     * Registers this instance as the terms listener only when none is set, then requests terms
     * only for a non-null program id; the result arrives in success or error.
     */
    fun gotoWebView() {
        showLoader()

        if (allianceServiceHelper.getProgramTermsListener.isNull()) {
            allianceServiceHelper.getProgramTermsListener = this
        }

        subscriptionResult?.program?.id?.let { programId -> allianceServiceHelper.getProgramTerms(programId) }
    }

    fun initAdapter() {
        // A null position from the renderer is passed on as 0.
        shopRenderer.onClick { view, shopId, position, touchedZone ->
            onItemClicked(view, shopId, position ?: 0, touchedZone)
        }

        shopRenderer.onFavourite { shopId, adding ->
            updateFavoriteByUser(shopId, adding)
        }

        allianceHeaderRenderer.setProgramType(subscriptionResult?.program?.type)

        rendererAdapter.addRenderer(shopRenderer)
        rendererAdapter.addRenderer(allianceHeaderRenderer)
        // Paging calls pass true so the first-load tracking is not repeated.
        rendererAdapter.onLoadMore {
            getChannelsRestaurants(true)
        }
        rendererAdapter.onGetPagingLayout { R.layout.shop_list_loading_item }
        rendererAdapter.onGetErrorLayout { R.layout.shop_list_error_item }
    }

    fun initPendingAdapter() {
        pendingBenefitsRenderer.onPendingBenefitsClick {
            onPendingBenefitsClicked(it)
        }
        rendererAdapter.addRenderer(pendingBenefitsRenderer)
    }

    fun onFinishPreOrderDialog(shop: Shop) {
        if (PickUpPointCampaign.isPickUpPoint(shop, currentState.fwfPickupPoint)) {
            navigation.setValue(NavigationEvent(NAVIGATION_SHOP_DETAIL_PICKUP, ChannelNavigationEvent(shop, vertical, selectedRestaurantView, true)))
        } else {
            navigation.setValue(NavigationEvent(NAVIGATION_SHOP_DETAIL, ChannelNavigationEvent(shop, vertical, selectedRestaurantView)))
        }
    }

    /**
     * The tracked position comes from indexOf, which is -1 when the benefit is not in
     * pendingBenefitsOrders.
     */
    fun onPendingBenefitsClicked(pendingBenefits: LoyaltyBenefit) {
        navigation.setValue(NavigationEvent(NAVIGATION_ORDER_RECEIPT, OrderDetailNavigationEvent(
            pendingBenefits.orderId, "CONFIRMED", pendingBenefits.registeredDate)))
        allianceDetailTrackingHandler.trackPendingRewardClicked(pendingBenefits, pendingBenefitsOrders.indexOf(pendingBenefits))
    }

    /**
     * Closes the loader opened by gotoWebView and opens the web view with the terms text as
     * payload.
     */
    override fun success(result: ProgramTermsResult) {
        hideLoader()
        navigation.setValue(NavigationEvent(NAVIGATION_WEBVIEW, result.termsCondition))
    }

    /**
     * Puts a single pending-benefits card first whenever benefits exist, then the converted shop
     * rows; moreItems tells the adapter whether to offer paging.
     */
    fun updateListView(restaurantsList: ArrayList<Any>, moreItems: Boolean) {
        val items = ArrayList<Any>()
        if (pendingBenefitsOrders.isNotEmpty()) {
            items.addAll(
                listOf(PendingBenefitsViewModel(pendingBenefitsOrders, benefitsName ?: ""))
            )
        }
        items.addAll(restaurantsList)
        rendererAdapter.setItems(items, moreItems)
    }

}
