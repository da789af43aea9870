/*
 * Loads and shows a paged list of shops for one selected channel, reports screen changes to the
 * view as integer events, and sends analytics for entering, paging, filtering and leaving. The
 * screen calls init first, which stores the channel and registers this object as the listener of
 * the channel and campaign managers. getSearchFlag then reads feature flags and starts the load
 * chain: getOnlinePaymentMethodIds either fetches payment ids first or calls getChannels directly,
 * and results come back through onChannelsItemsSuccess or onChannelsItemsFailure. Shops build up
 * in channelsItemList across pages. operationState gates paging and retry, and filterAdded decides
 * whether later pages use the refine filter query or the plain channel query.
 */
package com.renretix.customercomms.channels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.campaign.core.networking.managers.CampaignManager
import com.renretix.campaign.models.Details
import com.renretix.campaign.models.results.CampaignDetailResult
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.launchTask
import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.managers.SortingConfiguration
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.errors.ConnectionError
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.notNull
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.ChannelData
import com.renretix.models.models.campaign.PickUpPointCampaign
import com.renretix.models.models.filter.shops.RestaurantAvailableSearchFilters
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.RefineOptions
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.utils.BusinessType
import com.renretix.repository.verticaltext.VerticalTextManager
import com.renretix.services.restaurantmanager.interfaces.ShopFiltersManager
import com.renretix.services.restaurantmanager.paging.PagingManager
import com.renretix.home.filter.UserRestaurantFilterPreference
import com.renretix.shoplist.converter.ShopListConverter
import com.renretix.shoplist.converter.ShopListDataEntity
import com.renretix.shoplist.services.BaseFilterPreference
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager
import com.renretix.shoplist.ui.vo.VerticalUIModel
import com.renretix.shoplist.wrappers.ShopListContextWrapper
import com.renretix.shoplist.wrappers.ShopListTrackingWrapper
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.ExternalProperty

import javax.inject.Inject

/**
 * Implements both manager listener interfaces, and its callbacks only fire after init has
 * registered this instance with the channel and campaign managers.
 */
class ChannelViewModel : BaseViewModel(),
    ChannelManager.ChannelsListener,
    CampaignManager.Listener {

    companion object {
        const val UNDEFINED_OWNER: String = "UNDEFINED"
        /**
         * Values without the STATE_ prefix are posted to the view through _event. STATE_ values
         * are only stored in operationState and are never posted.
         */
        const val HIDE_LOADING_SCREEN = 1
        const val SHOW_ERROR_SCREEN = 3
        const val SHOW_NO_RESULT_SCREEN = 2
        const val GO_BACK = 4
        const val GO_TO_UNAVAILABLE_PAGE = 5
        const val SHOW_LOADING_SCREEN = 0
        const val STATE_LOADING = 6
        const val STATE_LOADED = 7
        const val STATE_EMPTY_RESULT = 8
        const val STATE_ERROR = 9
        const val ADD_SEARCH_BAR = 10
        const val ADD_FILTER = 11
        /**
         * Sent as the minRating query value when the selected channel is a best rating channel.
         */
        const val MIN_RATING: Int = 4
    }

    /**
     * The screen must assign these callback lambdas before the code that invokes them runs, since
     * reading an unassigned lateinit property throws.
     */
    lateinit var showPickUpPointDialog: (shop: Shop?, vertical: Vertical?) -> Unit
    lateinit var showPreOrderAdviceDialog: (shop: Shop?, vertical: Vertical?) -> Unit
    /**
     * Resolved from Koin on first access with LazyThreadSafetyMode.NONE, which does no locking, so
     * the first access is expected on a single thread.
     */
    internal val campaignManager: CampaignManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<CampaignManager>() }
    private val currentState: CurrentState by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<CurrentState>() }
    private val userFavoriteManager: UserFavoriteManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<UserFavoriteManager>() }
    private val channelManager: ChannelManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<ChannelManager>() }
    private val verticalTextManager: VerticalTextManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<VerticalTextManager>() }
    private val locationDataRepository: LocationDataRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LocationDataRepository>() }
    private val initialDataManager: InitialDataManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<InitialDataManager>() }
    private val shopListConverter: ShopListConverter by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<ShopListConverter>() }

    /**
     * Unlike the lazy dependencies, these are resolved from Koin when the object is built and can
     * be replaced afterwards.
     */
    var shopListTrackingWrapper: ShopListTrackingWrapper = getKoin().get<ShopListTrackingWrapper>()

    var shopListContextWrapperImpl: ShopListContextWrapper = getKoin().get<ShopListContextWrapper>()

    var shopFiltersManager: ShopFiltersManager = getKoin().get<ShopFiltersManager>()

    /**
     * These fields are filled by injection from outside this class. convertInfoForAdapter and all
     * tracking calls read them, so they must be set before loading starts.
     */
    @Inject
    lateinit var shopListConverterDataModel: ShopListDataEntity

    @Inject
    lateinit var channelTrackingWrapper: ChannelTrackingWrapper

    var pagingManager: PagingManager = getKoin().get<PagingManager>()

    private val fwfExecutor: FwfExecutor by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<FwfExecutor>() }
    lateinit var loadChannelItems: (list: ArrayList<Any>, hasMoreItems: Boolean) -> Unit
    lateinit var showItemDetail: (shopItem: Shop, isCrossSellingShop: Boolean) -> Unit
    lateinit var showCampaignDetailButton: (show: Boolean, campaignId: Long?, details: Details?) -> Unit
    private var channelsList: List<Channel> = emptyList()
    private var verticalsList: List<Vertical> = emptyList()
    /**
     * Holds every shop loaded so far across pages. Only a retry after an error and onRefineApply
     * clear it.
     */
    private val channelsItemList: ArrayList<Shop> = ArrayList()
    /**
     * Starts as STATE_LOADING, so getNextPage does nothing until the first response or failure
     * changes it.
     */
    private var operationState: Int = STATE_LOADING
    private var selectedChannel: Channel? = null
    private var selectedPosition: Int = 0
    /**
     * onRefineApply sets this to true and nothing in this class sets it back, so every later page
     * uses the filtered query.
     */
    private var filterAdded: Boolean = false
    private var channelParameters: RestaurantsForFilterQueryParameters? = null
    private val _event = MutableLiveData<Int>()
    var campaignId: Long? = null
    private var isDetailLoaded: Boolean = false
    var campaignDetails: Details? = null
    /**
     * Stays empty until onOnlinePaymentMethodIdsSuccess stores the ids fetched for the current
     * country.
     */
    private var onlinePaymentMethodsIds = String.empty()
    /**
     * One map reused for every plain request. Keys set by earlier calls, such as paymentMethods,
     * stay in it for later requests.
     */
    private val queryParams = HashMap<String, String>()
    /**
     * A single shared instance. getChannelData and the payment id callback both write into it, and
     * the same object is returned each time.
     */
    private val channelData = ChannelData()
    lateinit var fakeVertical: Vertical

    fun getEvent(): LiveData<Int> {
        return _event
    }

    /**
     * Does nothing once the user has selected any filter. Later responses that carry filters then
     * leave the current selection alone.
     */
    private fun setupFilterManager(shopFilters: RestaurantAvailableSearchFilters) {
        if (!shopFiltersManager.hasSelectedAnyFilter()) {
            val filterPreference: BaseFilterPreference = UserRestaurantFilterPreference(
                RestaurantsForFilterQueryParameters(),
                pagingManager
            )
            filterPreference.createQueryMap()
            shopFiltersManager.filterPreference = filterPreference
            shopFiltersManager.setShopAvailableSearchFilters(shopFilters)
            shopFiltersManager.setUpAllAvailablePaymentMethods()
            val sortingConfiguration: SortingConfiguration =
                shopListContextWrapperImpl.getSortingConfiguration(session)
            shopFiltersManager.setUpFiltersForRefine(ArrayList(), sortingConfiguration)
            shopFiltersManager.filterPreference
        }
    }

    private fun getCurrentVerticalName(): String? {
        // Returns null for restaurant channels and an empty string for every other channel,
        // including when no channel is selected.
        return if (selectedChannel?.businessType == BusinessType.RESTAURANT) {
            null
        } else{
            String.empty()
        }
    }

    /**
     * The first page loaded without a refine filter counts as entering the channel. Any other page
     * is tracked as paging. The argument is the size of the latest response, not a page count.
     */
    private fun trackingChannelWithItems(totalPages: Int) {
        if (pagingManager.isShowingFirstPage && !filterAdded) {
            trackEnterToChannel()
        } else {
            val channelName = getChannelName()
            getCurrentVerticalName()
            channelTrackingWrapper.trackPaging(
                channelsItemList,
                pagingManager.totalItems,
                channelName,
                totalPages,
                pagingManager.currentPage
            )
        }
    }

    /**
     * The cast throws if filterPreference is not a UserRestaurantFilterPreference.
     * setupFilterManager installs that type.
     */
    private fun trackUpdateFilter() {
        channelTrackingWrapper.trackUpdateFilter(
            channelsItemList,
            channelsList,
            verticalsList,
            session.deepLink.completeUrl,
            pagingManager.totalItems,
            OpenOrigin.CHANNEL.origin,
            shopFiltersManager.filterPreference as UserRestaurantFilterPreference,
        )
    }

    private fun trackEnterToChannel() {
        channelTrackingWrapper.enterChannel(
            channelsItemList,
            channelsList,
            verticalsList,
            getCurrentVerticalName(),
            session.deepLink.completeUrl,
            pagingManager.totalItems,
            currentState.requestOrigin
        )
    }

    fun cleanRequestOrigin() {
        currentState.requestOrigin = String.empty()
    }

    /**
     * When online payment ids are needed, loading continues in onOnlinePaymentMethodIdsSuccess,
     * which calls getChannels. Otherwise the plain channel request starts right away.
     */
    internal fun getOnlinePaymentMethodIds() {
        if (channelRequireOnlinePaymentIds()) {
            channelManager.getOnlinePaymentMethodIds(locationDataRepository.countryId.toString())
            channelData.withOnlinePaymentMethods = true
        } else {
            getChannels()
        }
    }

    private fun channelRequireOnlinePaymentIds(): Boolean {
        // Either the deep link asks for online payment or the selected channel is an online
        // payment channel.
        return (session.deepLink.isOnlinePayment) || (selectedChannel != null && selectedChannel!!.isOnlinePaymentChannel)
    }

    fun getChannelData(): ChannelData {
        // Uses toString on a nullable value, so with no selected channel the id and name become
        // the text "null".
        channelData.channelId = selectedChannel?.id.toString()
        channelData.channelName = selectedChannel?.keyName.toString()
        channelData.isFromChannel = true
        return channelData
    }

    fun getChannelName(): String? {
        return selectedChannel?.keyName
    }

    /**
     * The when picks only the first flag that matches. For example, a channel marked as both stamp
     * and discount sends withStamps but not withDiscount. Only channels matching no flag send the
     * channels id list.
     */
    private fun getQueryParams(): MutableMap<String, String> {
        queryParams["country"] = locationDataRepository.countryId.toString()
        queryParams["area"] = locationDataRepository.areaId.toString()
        queryParams["point"] =
            locationDataRepository.currentPoint ?: String.empty()
        queryParams["withFilters"] = true.toString()
        queryParams["offset"] = pagingManager.offset.toString()
        queryParams["max"] = pagingManager.pageSize.toString()
        queryParams["gaClientId"] = shopListContextWrapperImpl.gaClientId
        queryParams["gaTrackingId"] = shopListContextWrapperImpl.gaDefaultTrackingId
        queryParams["includePaymentMethods"] =
            shopListContextWrapperImpl.getIncludePaymentMethods(session)
        when {
            selectedChannel?.isStampChannel ?: false -> {
                queryParams["withStamps"] = true.toString()
            }

            selectedChannel?.isDiscountChannel ?: false -> {
                queryParams["withDiscount"] = true.toString()
            }

            selectedChannel?.isFavoriteChannel ?: false -> {
                queryParams["onlyFavorites"] = true.toString()
            }

            selectedChannel?.isOnlyNewChannel ?: false -> {
                queryParams["onlyNew"] = true.toString()
            }

            selectedChannel?.isBestRating ?: false -> {
                queryParams["minRating"] = MIN_RATING.toString()
            }

            selectedChannel?.isOnlinePaymentChannel ?: false -> {
                queryParams["paymentMethods"] = onlinePaymentMethodsIds
            }

            selectedChannel?.isFreeShipping ?: false -> {
                queryParams["withFreeShipping"] = true.toString()
            }

            else -> {
                queryParams["channels"] = setUpChannelsId().ifEmpty { String.empty() }
            }
        }
        return queryParams
    }

    /**
     * Runs whenever operationState is not STATE_LOADING, including after an error or an empty
     * result. It continues with the same query kind that was used last.
     */
    fun getNextPage() {
        if (operationState != STATE_LOADING) {
            if (filterAdded) {
                getFilteredChannel()
            } else {
                getChannels()
            }
        }
    }

    // Builds the comma separated channel ids, adding the own delivery deep link channel when present
    private fun setUpChannelsId(): String {
        // Starts from the selected channel id. For example, channel 12 with an own delivery deep
        // link channel 30 gives "12,30", and with no selected channel the text begins with "null".
        val builder = StringBuilder(selectedChannel?.id.toString())
        val deepLinkChannel = initialDataManager.getDeepLinkChannel("tracking")
        if (session.deepLink.isOwnDelivery && deepLinkChannel != null) {
            builder.append(",").append(deepLinkChannel.id.toString())
        }
        // A side effect: it writes the online payment ids into the shared queryParams map whenever
        // the deep link is for online payment.
        if (session.deepLink.isOnlinePayment) {
            queryParams["paymentMethods"] = onlinePaymentMethodsIds
        }
        return builder.toString()
    }

    private fun getChannelsIds(): String {
        return setUpChannelsId().ifEmpty { String.empty() }
    }

    private fun getChannels() {
        // Called for its queryParams side effect. getQueryParams calls it again only when no
        // channel flag matches.
        setUpChannelsId()
        channelManager.getChannelsItems(getQueryParams())
    }

    private fun getFilteredChannel() {
        // The filtered request starts from the query map built by the filter preference, then adds
        // location, tracking and payment values on top.
        val channelQueryParam = shopFiltersManager.filterPreference.createQueryMap()
        setUpOtherQueryParams(channelQueryParam)
        channelManager.getChannelsItems(channelQueryParam)
    }

    /**
     * Merges the user's payment filter into the channel's online ids. For example, online "1,2"
     * and selected "2,5" give "1,2,5". An empty selection gives just "1,2".
     */
    private fun getSelectedPMWhenChannelIsOnlinePayment(channelQueryParam: MutableMap<String, String>): String {
        val paymentFilterSelected: String = channelQueryParam["paymentMethods"].toNotNullable()
        val paymentMethodsToAddToQuery = getPaymentFilterToAddToQuery(paymentFilterSelected)
        return if (paymentFilterSelected.isNotEmpty()) {
            onlinePaymentMethodsIds + paymentMethodsToAddToQuery
        } else {
            onlinePaymentMethodsIds
        }
    }

    // Returns the selected payment filters that are not already among the online payment method ids
    private fun getPaymentFilterToAddToQuery(paymentFilterSelected: String): String {
        var paymentMethodsToAddToQuery = String.empty()
        // The check against the online ids runs only when several ids are selected. A single
        // selected id, say "3", is appended as ",3" without that check.
        if (paymentFilterSelected.contains(",")) {
            val paymentFilterList: List<String> = paymentFilterSelected.split(",")
            for (paymentFilterId in paymentFilterList) {
                if (!onlinePaymentMethodsIds.split(",").contains(paymentFilterId)) {
                    paymentMethodsToAddToQuery += ",$paymentFilterId"
                }
            }
        } else {
            paymentMethodsToAddToQuery += if (paymentFilterSelected.isNotEmpty()) {
                ",$paymentFilterSelected"
            } else {
                String.empty()
            }
        }
        return paymentMethodsToAddToQuery
    }

    private fun setUpOtherQueryParams(channelQueryParam: MutableMap<String, String>) {
        channelQueryParam["country"] = locationDataRepository.countryId.toString()
        channelQueryParam["point"] =
            locationDataRepository.currentPoint ?: String.empty()
        channelQueryParam["gaClientId"] =
            shopListContextWrapperImpl.gaClientId.toNotNullable()
        channelQueryParam["gaTrackingId"] =
            shopListContextWrapperImpl.gaDefaultTrackingId.toNotNullable()
        channelQueryParam["includePaymentMethods"] =
            shopListContextWrapperImpl.getIncludePaymentMethods(session)
        // businessType is always dropped from the filtered query.
        if (channelQueryParam.containsKey("businessType")) {
            channelQueryParam.remove("businessType")
        }
        // For online payment channels, the merged payment ids replace whatever the filter map
        // held, and the channels key is removed.
        if (selectedChannel?.isOnlinePaymentChannel.toNotNullable()) {
            channelQueryParam["paymentMethods"] =
                getSelectedPMWhenChannelIsOnlinePayment(channelQueryParam)
            if (channelQueryParam.containsKey("channels")) {
                channelQueryParam.remove("channels")
            }
        }
    }

    /**
     * Hides the campaign detail button when the detail request fails.
     */
    override fun onCampaignDetailFailed(connectionError: ConnectionError) {
        showCampaignDetailButton.invoke(false, null, null)

    }

    /**
     * If the response has no details, the earlier campaignDetails stay, but the button is only
     * shown when this response has details.
     */
    override fun onCampaignDetailLoaded(responseValue: CampaignDetailResult) {
        responseValue.details?.let { details ->
            campaignDetails = details
        }
        showCampaignDetailButton.invoke(
            responseValue.details.notNull(),
            campaignId,
            campaignDetails
        )
    }

    override fun onChannelsItemsFailure(connectionError: ConnectionError) {
        // Both branches set STATE_ERROR, so onEmptyButtonTapped retries in either case. Only the
        // event sent to the view differs.
        if (!connectionError.isUnavailableError) {
            operationState = STATE_ERROR
            _event.postValue(SHOW_ERROR_SCREEN)
        } else {
            operationState = STATE_ERROR
            _event.postValue(GO_TO_UNAVAILABLE_PAGE)
        }
    }

    override fun onChannelsItemsSuccess(
        items: List<Shop>?,
        filters: RestaurantAvailableSearchFilters?,
        totalItems: Int?
    ) {
        // Whenever a response includes filters, the filter manager is set up (if no filter is
        // selected yet) and a filter update is tracked.
        filters?.let {
            setupFilterManager(it)
            trackUpdateFilter()
        }
        // New items are added to the list that holds earlier pages, and the emptiness check looks
        // at that whole list. So an empty later page after loaded pages still counts as loaded.
        items?.let { channelsItemList.addAll(it) }
        if (channelsItemList.isNotEmpty()) {
            operationState = STATE_LOADED
            // A missing total is treated as 0.
            convertInfoForAdapter(totalItems ?: 0)
            _event.postValue(HIDE_LOADING_SCREEN)
            trackingChannelWithItems(items?.size ?: 0)
        } else {
            trackEnterToChannel()
            operationState = STATE_EMPTY_RESULT
            _event.postValue(SHOW_NO_RESULT_SCREEN)
        }
    }

    override fun onOnlinePaymentMethodIdsSuccess(onlinePaymentMethodsIds: String) {
        // Stored both for later queries and in channelData for other screens. Then the channel
        // request starts, completing the chain begun by getOnlinePaymentMethodIds.
        this.onlinePaymentMethodsIds = onlinePaymentMethodsIds
        channelData.onlinePaymentMethodIds = onlinePaymentMethodsIds
        getChannels()
    }

    private fun convertInfoForAdapter(totalPages: Int) {
        // The page number goes up before hasMorePages is checked below. The argument is stored as
        // the total item count.
        pagingManager.incrementPageNumber()
        pagingManager.totalItems = totalPages
        // The whole list built so far, not just the newest page, is converted and handed to the
        // view each time.
        shopListConverterDataModel.shopList = channelsItemList
        shopListConverterDataModel.channels = channelsList.toList()
        shopListConverterDataModel.shopsQuantity = pagingManager.totalItems
        shopListConverterDataModel.verticalUIModel =
            VerticalUIModel(getVertical(), verticalTextManager)
        loadChannelItems.invoke(
            shopListConverter.getChannelsFullViewModelList(shopListConverterDataModel),
            pagingManager.hasMorePages()
        )
    }

    /**
     * Marks loading, applies the search bar and filter flags, then starts the load in the after
     * block. It uses setValue, which LiveData allows only on the main thread, unlike the postValue
     * calls elsewhere.
     */
    fun getSearchFlag() {
        operationState = STATE_LOADING
        fwfExecutor.getFeatures {
            get(Features.AB_AND_SHOPLIST_SEARCHBAR.value, false, true) {
                shopListTrackingWrapper.trackFwfEvent(this)
                if (isEnabled) {
                    _event.value = ADD_SEARCH_BAR
                }
            }
            get(Features.AB_AND_SHOPLIST_FILTER.value, false, true) {
                if (isEnabled) {
                    _event.value = ADD_FILTER
                }
            }
            after { getOnlinePaymentMethodIds() }

        }
    }

    fun onEmptyButtonTapped() {
        // Only the empty and error states react. Loading and loaded states ignore the tap.
        when (operationState) {
            STATE_EMPTY_RESULT -> _event.postValue(GO_BACK)
            STATE_ERROR -> {
                // A retry resets paging, clears loaded shops and sends the plain channel request,
                // whatever filter had been applied before.
                pagingManager.resetPageNumber()
                channelsItemList.clear()
                _event.postValue(SHOW_LOADING_SCREEN)
                getChannels()
            }
        }
    }

    /**
     * Returns null when the id is not among the shops loaded so far.
     */
    private fun getChannelItemFromList(shopId: Long?): Shop? {
        return channelsItemList.find { it.id == shopId }
    }

    /**
     * Checks in order: a pickup point dialog first, then the pre-order advice, and otherwise the
     * shop detail. isDetailLoaded is set only on the detail path, so trackComeFromDetail can fire
     * when the user returns.
     */
    fun onItemClicked(shopId: Long?, position: Int) {
        val shop = getChannelItemFromList(shopId)
        selectedPosition = position
        launchTask {
            TrackingManager.setExternalProperty(
                ExternalProperty.CHANNEL,
                selectedChannel?.keyName,
                UNDEFINED_OWNER
            )
        }
        channelTrackingWrapper.shopClickEvent(
            shop,
            position,
            channelsList,
            locationDataRepository.currentPoint ?: String.empty(),
            session.deepLink.completeUrl,
            shopFiltersManager.filterPreference as UserRestaurantFilterPreference,
        )
        if (PickUpPointCampaign.isPickUpPoint(shop, currentState.fwfPickupPoint)) {
            showPickUpPointDialog.invoke(shop, getVertical())
        } else if (shop?.isPreorderAvailable == true) {
            showPreOrderAdviceDialog.invoke(shop, getVertical())
        } else {
            isDetailLoaded = true
            shop?.let { showItemDetail.invoke(it, false) }
        }
    }

    /**
     * Called once the pre-order dialog is done. It opens the detail and passes whether the shop is
     * a pickup point.
     */
    fun onFinishPreOrderDialog(shopItem: Shop?) {
        isDetailLoaded = true
        val isPickUpPoint = PickUpPointCampaign.isPickUpPoint(
            shopItem,
            currentState.fwfPickupPoint,
        )
        shopItem?.let {
            showItemDetail.invoke(it, isPickUpPoint)
        }
    }

    /**
     * Resets list and paging and marks the filter as active. It then pushes the chosen options and
     * channel ids into the filter manager before the filtered request reads the preference's query
     * map.
     */
    fun onRefineApply(options: RefineOptions) {
        _event.postValue(SHOW_LOADING_SCREEN)
        channelsItemList.clear()
        filterAdded = true
        pagingManager.resetPageNumber()
        shopFiltersManager.apply {
            setSelectedPaymentMethod(options.selectedPaymentMethods)
            setSelectedSortingOption(options.selectedSortingOption)
            setChannelsIds(getChannelsIds())
            setUpAllAvailablePaymentMethods()
        }

        getFilteredChannel()
    }

    /**
     * Tracks a fresh channel entry at most once for each detail opened from this screen, then
     * clears the mark.
     */
    fun trackComeFromDetail() {
        if (isDetailLoaded) {
            isDetailLoaded = false
            trackEnterToChannel()
        }

    }

    /**
     * With launcher verticals, returns the one whose businessType matches the selected channel, or
     * null if none does. Without them, it asks the text manager when the deep link business type
     * matches, and otherwise returns fakeVertical.
     */
    fun getVertical(): Vertical? {
        return if (verticalsList.isNotEmpty()) {
            verticalsList.find {
                it.businessType == selectedChannel?.businessType?.value
            }
        } else {
            if (session.deepLink.businessType == selectedChannel?.businessType?.value) {
                verticalTextManager.getVerticalByBusinessType(selectedChannel?.businessType?.value)
            } else{
             fakeVertical
            }
        }
    }

    fun getChannel(name: String?): Channel? {
        // Null or empty names return null without asking the data manager.
        return if (name.isNullOrEmpty()) null else initialDataManager.getDeepLinkChannel(name)
    }

    /**
     * Must run before any loading call, because it sets the selected channel, the channel and
     * vertical lists and fakeVertical that later methods read.
     */
    fun init(
        selectedChannel: Channel?,
        channelParameters: RestaurantsForFilterQueryParameters?,
        fakeVertical: Vertical,
    ) {
        this.selectedChannel = selectedChannel
        this.channelsList = initialDataManager.getChannels() ?: emptyList()
        this.verticalsList = initialDataManager.getLauncherVerticals() ?: emptyList()
        // Query parameters are built fresh from the current location and context values.
        this.channelParameters = RestaurantsForFilterQueryParameters()
        this.channelParameters?.createQueryParams(
            locationDataRepository.currentPoint,
            locationDataRepository.countryId,
            locationDataRepository.areaId.toLong(),
            shopListContextWrapperImpl.getIncludePaymentMethods(session),
            shopListContextWrapperImpl.gaDefaultTrackingId,
            shopListContextWrapperImpl.gaClientId
        )
        // From here on, channel item and payment id results are delivered to this instance.
        channelManager.channelsListener = this
        campaignManager.setCampaignListener(this)
        channelTrackingWrapper.selectedChannelName = selectedChannel?.keyName
        this.fakeVertical = fakeVertical
    }

    fun trackFilterScreenOpened() {
        channelTrackingWrapper.trackEnterFilterScreen(session)
    }

    fun updateFavoriteUser(shopId: Long, addingFavorite: Boolean) {
        userFavoriteManager.updateUserFavorite(shopId, addingFavorite)
    }

    /**
     * The id is stored before the flag check so the loaded callback can pass it on. When the flag
     * is off, no request is made and the button is left as it was.
     */
    fun getCampaignDetail(campaignId: Long) {
        this.campaignId = campaignId
        fwfExecutor.getFeatures {
            get(Features.ANDROID_CAMPAIGN_DETAILS_CHANNEL.value, false, true) {
                if (isEnabled) {
                    campaignManager.getCampaignDetail(campaignId)
                }
            }
        }

    }

    /**
     * Reports leaving the channel with the shops loaded so far and the current total item count.
     */
    fun trackLeaveChannel() {
        channelTrackingWrapper.trackLeaveChannel(
            channelsItemList,
            channelsList,
            verticalsList,
            session.deepLink.completeUrl,
            pagingManager.totalItems,
            currentState.requestOrigin
        )
    }
}
