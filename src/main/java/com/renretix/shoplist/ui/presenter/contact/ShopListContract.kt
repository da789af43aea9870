/*
 * Declares the two halves of the shop list screen's presenter-view split. View holds commands for
 * rendering lists, loading, empty and error states, dialogs and navigation. Presenter holds the
 * lifecycle, user-input, filter and paging entry points. Neither side has behaviour here, so how
 * data moves between them depends entirely on the implementing classes. Presenter's type parameter
 * is bounded only by BaseView, so pairing it with this View happens where it is implemented.
 */
package com.renretix.shoplist.ui.presenter.contact

import com.renretix.baseui.deprecated.presenter.PresenterContract
import com.renretix.baseui.deprecated.view.BaseView
import com.renretix.commons.flows.joker.JokerHelper
import com.renretix.gtmtracking.shoplist.UpdateActions
import com.renretix.home.enums.HomeTypeUI
import com.renretix.home.ui.component.renderer.DelayMessageUIModel
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.enums.ShopDetailEnumOrigin
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.banner.BannerPromo
import com.renretix.models.models.filter.shops.ChannelForRefine
import com.renretix.models.models.filter.shops.FoodCategoryViewModel
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.orderstatus.OrderInProgress
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.RefineOptions
import com.renretix.models.models.shopping.RepeatableOrder
import com.renretix.models.models.shopping.Shop
import com.renretix.models.results.GroupsResultNode
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.presenters.base.ErrorDialogConfiguration
import com.renretix.presenters.base.Retriable
import com.renretix.services.restaurantmanager.interfaces.ShopFiltersManager
import com.renretix.shoplist.cells.bannerpromo.BannerPromoViewModel
import com.renretix.shoplist.cells.launcherbanner.LauncherBannerModel
import com.renretix.shoplist.view.uimodels.ShopListAppBarUiModel

/**
 * Contract to exchange functionality between presenter and view.
 */
interface ShopListContract {

    /**
     * Extends BaseView, whose progress dialog members are redeclared below with override so they
     * sit alongside the other view commands.
     */
    interface View : BaseView {
        /**
         * Items arrive as ArrayList<*>, so implementations can read elements only as Any? and
         * cannot add to the list without a cast; fwfShowAllResultInCategories is the only nullable
         * argument.
         */
        fun loadItems(
            items: ArrayList<*>,
            homeType: HomeTypeUI,
            verticalsQuantity: Int,
            hasMoreItems: Boolean,
            categorySelected: String,
            areFiltersPlusZrpApplied: Boolean,
            isJokerFilterAplied: Boolean,
            pointFiltersCombinationKey: String,
            isFwfShowAllCardInCategories: Boolean,
            fwfShowAllResultInCategories: FwfResult?
        )
        fun gotoSwimlaneDetails(code: String, vertical: Vertical, trackingSwimlane: TrackingSwimlane)
        fun showLoading(resultAdded: Boolean, lastSearchText: String)
        fun updateSearchBar(model: ShopListAppBarUiModel, isFwfSearchedByLastAddressUsed: Boolean)
        /**
         * Same untyped item list as loadItems, but without home type or filter context.
         */
        fun updateItems(items: ArrayList<*>, hasMoreItems: Boolean)
        fun hideLoadingOnError()
        fun hideLoading()
        override fun showProgressDialog()
        override fun cancelProgressDialog()
        fun enablingStartSearch()
        fun showErrorCell()
        fun hideErrorView()
        fun loadZrpView(retriableCommand: Retriable)
        fun loadFilterForRefineFragment(showHeader: Boolean, showFilterTitle: Boolean, excludeSortingOptions: Boolean)
        /**
         * Default values declared here apply to every implementation, because Kotlin forbids an
         * overriding function from declaring its own defaults, so a call with no argument always
         * passes false.
         */
        fun onFilterClick(excludeSortingOptions: Boolean = false)
        /**
         * Calling without an argument passes a null origin.
         */
        fun onFoodFilterClick(openOrigin: OpenOrigin? = null)
        fun notifyToNewsFeedIcon()
        fun notLoadJoker()
        fun gotoHome()
        fun loadMenu()
        fun loadEmptyResultView(retriableCommand: Retriable, vertical: Vertical)
        fun showPagingCell()
        fun loadBottomSheetBanner(bannerPromoModel: LauncherBannerModel)
        fun hideBottomSheetBanner()
        fun setRefreshEnabled(boolean: Boolean)
        fun setCountryCode(countryCode: Long)
        fun setTitle(country: String)
        fun loadLauncherBanner(launcherBanner: LauncherBannerModel)
        fun showTooltipLauncher(type: HomeTypeUI, verticalsQuantity: Int)
        fun showTooltipForCourier(type: HomeTypeUI, verticalsQuantity: Int, isKO: Boolean)
        fun loadDelayMessage(events: DelayMessageUIModel)
        fun loadChainZrpView(groupsResultNode: GroupsResultNode)

        fun gotoSearchExpanded(
            shops: List<Channel>, selectedVertical: Vertical?,
            verticalList: MutableList<Vertical>
        )

        /**
         * Same arguments as gotoSearchExpanded plus a request code; selectedVertical may be null,
         * and verticalList is mutable, so an implementation could change the caller's list.
         */
        fun gotoSearchExpandedForResult(
            shops: List<Channel>, selectedVertical: Vertical?,
            verticalList: MutableList<Vertical>, requestCode: Int
        )

        fun gotoChannelDetails(
            channel: Channel,
            channels: List<Channel>,
            verticalList: MutableList<Vertical>,
            parameters: RestaurantsForFilterQueryParameters
        )

        /**
         * isPickUpPoint has a default but precedes the required origin, so a caller that omits it
         * must pass origin and later arguments by name.
         */
        fun gotoShopDetail(
            shop: Shop,
            featuredProductId: Long?,
            isPickUpPoint: Boolean = false,
            origin: ShopDetailEnumOrigin,
            categoryId: Long? = null,
            searchValue: String? = null
        )
        fun onError(errorDialog: ErrorDialogConfiguration, retry: Retriable)
        fun onFeatureError(errorDialog: ErrorDialogConfiguration, retry: Retriable)
        fun showSearchBar()
        fun hideSearchBar()
        fun gotoVertical(vertical: Vertical, origin: OpenOrigin)
        fun showLoadingFilter(resultAdded: Boolean, checkSearchFilter: String)
        fun gotoOrderStatusDetail(orderId: Long)
        fun gotoOrderStatusReview(trackingData: OrderInProgress, state: Int)
        fun loadBannerPromo(banner: BannerPromoViewModel)
        fun gotoRepeatOrderDetails(order: RepeatableOrder)
        /**
         * shopId is nullable, so implementations must cope with a missing id.
         */
        fun gotoRepeatOrderDetailsNotFound(shopId: Long?)
        fun showPreOrderDialog(shop: Shop, shopVertical: Vertical)
        fun showPickUpPointDialog(shop: Shop, shopVertical: Vertical)
    }

    /**
     * T is bounded by BaseView rather than View, so nothing here forces the attached view to offer
     * the View commands above.
     */
    interface Presenter<T : BaseView> : PresenterContract<T> {
        fun categorySelectedFromSearchActivity(foodCategoryId: Long)
        fun updateFromBackPress()
        fun updateFavoriteByUser(id: Long, isFavorite: Boolean)
        /**
         * Exposed read-only; changes go through setSelectedPreviewChannels, which takes one
         * channel at a time.
         */
        val selectedPreviewChannels: List<ChannelForRefine>

        fun setSelectedPreviewChannels(selectedPreviewChannel: ChannelForRefine)
        fun onRefineApply(refineOptions: RefineOptions, channelSelected: ChannelForRefine?)
        fun filterWithPreviewFilters(channelSelected: ChannelForRefine)

        val filtersConfig: ShopFiltersManager

        fun checkShowTooltip()
        /**
         * openOrigin defaults to null, while position and trackingSwimlane are required on every
         * call.
         */
        fun onCategorySelected(
            category: FoodCategoryViewModel,
            position: Int,
            trackingSwimlane: TrackingSwimlane,
            openOrigin: OpenOrigin? = null
        )
        fun onLocationChanged()
        fun onLocationRequesting()
        fun callbackAnimateVertical()
        fun onFinishPreOrderDialog(shop: Shop)
        fun onTooltipShown()
        fun setOrigin(origin: OpenOrigin)
        /**
         * Takes both the helper and its callback type, plus an intent point string.
         */
        fun checkJoker(
            callback: JokerHelper.JokerHelperCallback,
            jokerHelper: JokerHelper,
            intentPoint: String
        )

        fun onResume()
        fun onPause()
        fun onBackPressed()
        fun onSearchExpandedClick()
        fun onClickFilterHelper()
        fun pagingInvoked()

        fun onFilterClick()
        fun bannerPromoLoaded(bannerPromo: BannerPromo)
        fun bannerPromoClick(bannerPromo: BannerPromo)
        fun onVerticalClicked(vertical: Vertical)
        fun gotoChanelDetails(channel: Channel)
        fun trackResults()
        fun setUpdateAction(updateActions: UpdateActions)
        fun validateDataChange()
        /**
         * All three arguments are nullable, so init can run with no vertical, filter or origin.
         */
        fun init(inVerticalId: Vertical?, shopFilter: String?, openOrigin: OpenOrigin?)
        /**
         * Being vararg, the flag may be omitted, in which case the implementation receives an
         * empty BooleanArray and must decide the default itself.
         */
        fun swipeRefreshSearch(vararg resetDeeplink: Boolean)
        fun clearFilter()
        /**
         * Prices are plain Ints, and nothing in the contract orders or bounds them.
         */
        fun onFilterPriceApply(minPrice: Int, maxPrice: Int)
        fun buttonGotoRestaurantClicked()

        fun onCategoryReset()
        fun onTooltipDismissed(manualDismissal: Boolean)
    }
}
