/*
 * Arguments written by newInstance are read back through the property getters on every access.
 * onViewCreated wires each renderer's clicks to ShopListPresenter, gives the renderers to the
 * injected RendererAdapter and starts the presenter with this fragment as its view. The presenter
 * answers through ShopListContract.View. Lists of cells, filtered to the types a renderer knows,
 * go to the adapter. Loading maps to the SwipeRefreshLayout spinner. Errors fill a container with
 * the host activity's error layout. Navigation goes through NavigationCommandI or ShopDetailFlows.
 * Filter screens slide into the host's container and report back through FiltersInteraction, which
 * forwards each choice to the presenter.
 */
package com.renretix.shoplist.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.commons.flows.joker.JokerHelper
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.customercomms.channels.ChannelsActivity
import com.renretix.home.enums.HomeTypeUI
import com.renretix.home.ui.component.empty.EmptySearchRenderer
import com.renretix.home.ui.component.empty.EmptySearchUiModel
import com.renretix.home.ui.component.renderer.DelayMessageUIModel
import com.renretix.home.ui.component.renderer.DividerRenderer
import com.renretix.home_bdui.view.fragments.HomeInteraction
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.enums.ShopDetailEnumOrigin
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.ChannelData
import com.renretix.models.models.filter.shops.ChannelForRefine
import com.renretix.models.models.filter.shops.FoodCategoryViewModel
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters
import com.renretix.models.models.filter.shops.SortingOption
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.orderstatus.OrderInProgress
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.RefineOptions
import com.renretix.models.models.shopping.RepeatableOrder
import com.renretix.models.models.shopping.Shop
import com.renretix.models.results.GroupsResultNode
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.orderstatus.businesslogic.customviews.OrdersCarouselRenderer
import com.renretix.presenters.base.ErrorDialogConfiguration
import com.renretix.presenters.base.Retriable
import com.renretix.shoplist.cells.bannerpromo.BannerPromoRenderer
import com.renretix.shoplist.cells.bannerpromo.BannerPromoViewModel
import com.renretix.shoplist.cells.filterhelp.FilterHelpRenderer
import com.renretix.shoplist.cells.launcher.GotoRestaurantRenderer
import com.renretix.shoplist.cells.launcher.VerticalsLauncherRenderer
import com.renretix.shoplist.cells.launcherbanner.LauncherBannerModel
import com.renretix.shoplist.cells.launcherbanner.LauncherBannerRenderer
import com.renretix.shoplist.cells.search.SearchLauncherRenderer
import com.renretix.shoplist.cells.shop.ShopRenderer
import com.renretix.shoplist.cells.shopcounter.ShopCounterRenderer
import com.renretix.shoplist.cells.shopcategory.grocerieslist.container.GroceriesShopsContainerRender
import com.renretix.shoplist.cells.shopsheader.ShopsHeaderRenderer
import com.renretix.shoplist.cells.swimlane.SwimlaneRenderer
import com.renretix.shoplist.businesslogic.viewmodels.LegacyShopListViewModel
import com.renretix.shoplist.dialogs.PreOrderDialogManager
import com.renretix.shoplist.ui.interaction.FiltersInteraction
import com.renretix.shoplist.ui.interaction.FiltersShownToUser
import com.renretix.shoplist.ui.presenter.ShopListPresenter
import com.renretix.shoplist.ui.presenter.contact.ShopListContract
import com.renretix.shoplist.view.uimodels.LegacyShopListAction
import com.renretix.shoplist.view.uimodels.SearchFiltersBarUiModel
import com.renretix.shoplist.view.uimodels.ShopListAppBarUiModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * The shop list the launcher and a vertical's screen host: the launcher's own list ([isLauncher])
 * or the list of one vertical or chain, opened from a deep link or elsewhere ([origin]). The
 * hosting activity drives it through [HomeInteraction.Setup]; ShopListPresenter loads its cells,
 * which a RendererAdapter shows, and opens what they lead to.
 */
class LauncherFragment : Fragment(), HomeInteraction.Setup, HomeInteraction.Location, ShopListContract.View,
    FiltersInteraction, FiltersShownToUser, JokerHelper.JokerHelperCallback {

    /**
     * Reads false when the fragment has no arguments, for example when it was built without
     * newInstance.
     */
    val isLauncher: Boolean
        get() = arguments?.getBoolean(ARG_IS_LAUNCHER) ?: false

    /**
     * The as? cast turns a missing or differently typed value into null, as it does for origin
     * below.
     */
    val vertical: Vertical?
        get() = arguments?.getSerializable(ARG_VERTICAL) as? Vertical

    val chain: String?
        get() = arguments?.getString(ARG_CHAIN)

    val deeplink: String?
        get() = arguments?.getString(ARG_DEEPLINK)

    val origin: OpenOrigin?
        get() = arguments?.getSerializable(ARG_ORIGIN) as? OpenOrigin

    /**
     * Built lazily by an injector given this fragment. Its first use is in setUpList, before
     * presenter.start runs.
     */
    private val presenter: ShopListPresenter by lazy { ShopListPresenterInjector(this, null, null).invoke() }
    private val rendererAdapter: RendererAdapter by inject()
    private val navigation: NavigationCommandI by inject()
    private val shopDetailFlows: ShopDetailFlows by lazy { ShopDetailFlowsInjector(this, null, null).invoke() }

    /** Shared with a vertical's screen: its app bar shows the list's search and filters bar and tells what was tapped. */
    private val legacyShopListViewModel by lazy { LegacyShopListViewModelProvider(this, null, null).invoke() as LegacyShopListViewModel }

    /**
     * Public so a manager can be set before the view is created; onViewCreated creates one only
     * while this is still null.
     */
    @JvmField
    var preOrderDialogManager: PreOrderDialogManager? = null

    /**
     * These renderers are public and replaceable before onViewCreated. setUpList attaches its
     * listeners to whatever instance each field holds at that moment.
     */
    @JvmField
    var shopRenderer: ShopRenderer = ShopRenderer()

    @JvmField
    var shopsHeaderRenderer: ShopsHeaderRenderer = ShopsHeaderRenderer()

    @JvmField
    var groceriesListContainerRender: GroceriesShopsContainerRender = GroceriesShopsContainerRender()

    @JvmField
    var searchLauncherRenderer: SearchLauncherRenderer = SearchLauncherRenderer()

    @JvmField
    var filterHelpRenderer: FilterHelpRenderer = FilterHelpRenderer()

    @JvmField
    var bannerPromoRenderer: BannerPromoRenderer = BannerPromoRenderer()

    @JvmField
    var launcherBannerRenderer: LauncherBannerRenderer = LauncherBannerRenderer()

    @JvmField
    var shopCounterRenderer: ShopCounterRenderer = ShopCounterRenderer()

    /**
     * These two come from injectors, lazily, on their first use in setUpList.
     */
    private val swimlaneRenderer: SwimlaneRenderer by lazy { SwimlaneRendererInjector(this, null, null).invoke() }
    private val dividerRenderer: DividerRenderer by lazy { DividerRendererInjector(this, null, null).invoke() }
    private val verticalsLauncherRenderer = VerticalsLauncherRenderer()
    private val gotoRestaurantRenderer = GotoRestaurantRenderer()
    /**
     * Empty until setUpList runs. Until then no item passes the type check that loadItems and
     * updateItems apply.
     */
    private var renderers: List<ViewRenderer<out Any, out View>> = emptyList()
    /**
     * The three views exist only between onViewCreated and onDestroyView; every use goes through
     * ?. so calls outside that span do nothing.
     */
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var errorContainer: FrameLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_launcher, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh = view.findViewById(R.id.launcher_swipe_refresh)
        recyclerView = view.findViewById(R.id.launcher_recycler)
        errorContainer = view.findViewById(R.id.launcher_error_container)
        // Keeps a manager set from outside; otherwise one is created with this fragment's context.
        if (preOrderDialogManager == null) preOrderDialogManager = PreOrderDialogManager(requireContext())
        // Renderers are registered before the presenter starts, so the type check already knows
        // them when the first items arrive.
        setUpList()
        swipeRefresh?.setOnRefreshListener { presenter.swipeRefreshSearch() }
        // Observed with the view's lifecycle, so the observer ends with the view and is not
        // stacked when the view is recreated.
        legacyShopListViewModel.actions.observe(viewLifecycleOwner) { action ->
            when (action) {
                LegacyShopListAction.Filtering -> presenter.onFilterClick()
                LegacyShopListAction.Searching -> presenter.onSearchExpandedClick()
            }
        }
        // Runs on every view creation, in this order: attach this view, pass the arguments, then
        // report the location.
        presenter.start(this)
        presenter.init(vertical, chain, origin)
        presenter.onLocationChanged()
        // The launcher checks for Joker offers; a user with one is taken to it.
        if (isLauncher) presenter.checkJoker(this, get(), deeplink.orEmpty())
    }

    /**
     * Called back after the Joker check; a failed load, or no attached activity, leaves the user
     * on this screen.
     */
    override fun onOffersLoaded(success: Boolean) {
        if (success) activity?.let { navigation.gotoJoker(it) }
    }

    private fun setUpList() {
        // A tap without a shopId is ignored, and a missing position is sent as 0.
        shopRenderer.onClick { _, shopId, position, touchedZone ->
            shopId?.let { presenter.gotoShopDetail(it, position ?: 0, touchedZone) }
        }
        shopRenderer.onFavourite { shopId, isFavourite -> presenter.updateFavoriteByUser(shopId, isFavourite) }
        groceriesListContainerRender.onClick { _, shopId, position, touchedZone ->
            shopId?.let { presenter.gotoShopDetail(it, position ?: 0, touchedZone) }
        }
        verticalsLauncherRenderer.onVerticalClick = presenter::onVerticalClicked
        gotoRestaurantRenderer.onClick = presenter::buttonGotoRestaurantClicked
        searchLauncherRenderer.onSearchBarClicked(presenter::onSearchExpandedClick)
        filterHelpRenderer.onClick(presenter::onClickFilterHelper)
        bannerPromoRenderer.onClick(presenter::bannerPromoClick)
        launcherBannerRenderer.onClick(presenter::bannerPromoClick)
        // This list is also what the type check in loadItems and updateItems compares items
        // against. The empty-search and orders carousel renderers are fetched from Koin here.
        renderers = listOf(
            searchLauncherRenderer, verticalsLauncherRenderer, gotoRestaurantRenderer, filterHelpRenderer,
            bannerPromoRenderer, launcherBannerRenderer, shopCounterRenderer, shopRenderer, shopsHeaderRenderer, groceriesListContainerRender, swimlaneRenderer,
            dividerRenderer, get<EmptySearchRenderer>(), get<OrdersCarouselRenderer>()
        )
        rendererAdapter.addRenderers(renderers)
        // The adapter's paging and error rows use layouts from the shoplist module's R class.
        rendererAdapter.onGetPagingLayout { com.renretix.shoplist.R.layout.paging_cell }
        rendererAdapter.onGetErrorLayout { com.renretix.shoplist.R.layout.error_cell }
        // The adapter calls the presenter's paging method when it wants the next page.
        rendererAdapter.onLoadMore(presenter::pagingInvoked)
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = rendererAdapter
    }

    /** The cells a renderer of this list can show; the others are left out. */
    private fun shown(items: List<*>): List<Any> =
        items.filterNotNull().filter { item -> renderers.any { it.type == item::class.qualifiedName } }

    /**
     * Every return to the foreground also asks the presenter to check whether its data changed.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
        presenter.validateDataChange()
    }

    /**
     * The presenter is paused before the fragment's own pause.
     */
    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    /**
     * The presenter lets go of this view first, while the views still exist. Clearing the fields
     * then keeps the destroyed views from being held until the next onCreateView.
     */
    override fun onDestroyView() {
        presenter.dropView()
        swipeRefresh = null
        recyclerView = null
        errorContainer = null
        super.onDestroyView()
    }

    //region HomeInteraction
    override fun isLoading(): Boolean = swipeRefresh?.isRefreshing ?: false

    override fun smoothScrollTop() {
        recyclerView?.smoothScrollToPosition(0)
    }

    override fun onBackPressed() {
        // The activity goes back itself right after telling the fragment.
        presenter.onBackPressed()
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        swipeRefresh?.isEnabled = enabled
    }

    override fun onLocationChanged() {
        presenter.onLocationChanged()
    }

    override fun onLocationRequesting() {
        presenter.onLocationRequesting()
    }

    /**
     * This fragment never reports that it is asking for permissions.
     */
    override fun requestingPermissions(): Boolean = false
    //endregion

    //region ShopListContract.View: the list
    override fun loadItems(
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
    ) {
        // A list arriving removes any error view shown before.
        hideErrorView()
        // Only a vertical's screen passes on its bar. The first SearchFiltersBarUiModel among the
        // items goes to the app bar, titled with the vertical's name, or an empty title when there
        // is no vertical.
        if (!isLauncher) {
            items.filterIsInstance<SearchFiltersBarUiModel>().firstOrNull()?.let {
                updateSearchBar(ShopListAppBarUiModel(vertical?.name.orEmpty(), it), false)
            }
        }
        // Set before the items are handed over, so swimlane cells bound from this list see the
        // selected category.
        swimlaneRenderer.setCategorySelected(categorySelected)
        // Items whose class name matches no renderer's type are dropped, and null entries are
        // dropped too. The other parameters are not used here.
        rendererAdapter.setItems(shown(items), hasMoreItems)
    }

    /**
     * Later pages go through the same type check and are appended.
     */
    override fun updateItems(items: ArrayList<*>, hasMoreItems: Boolean) {
        rendererAdapter.updateItems(shown(items), hasMoreItems)
    }

    /**
     * Both parameters are ignored; loading means only the pull-to-refresh spinner, the same as
     * showProgressDialog.
     */
    override fun showLoading(resultAdded: Boolean, lastSearchText: String) {
        swipeRefresh?.isRefreshing = true
    }

    override fun showLoadingFilter(resultAdded: Boolean, checkSearchFilter: String) {
        showLoading(resultAdded, checkSearchFilter)
    }

    override fun hideLoading() {
        swipeRefresh?.isRefreshing = false
    }

    override fun hideLoadingOnError() = hideLoading()

    override fun showProgressDialog() {
        swipeRefresh?.isRefreshing = true
    }

    override fun cancelProgressDialog() = hideLoading()

    override fun showPagingCell() {
        // The adapter shows its paging cell while more pages are left.
    }

    override fun showErrorCell() {
        rendererAdapter.showErrorCell()
    }

    override fun hideErrorView() {
        errorContainer?.removeAllViews()
        errorContainer?.visibility = View.GONE
    }

    /**
     * Both kinds of error show the same view; the dialog configuration is not used.
     */
    override fun onError(errorDialog: ErrorDialogConfiguration, retry: Retriable) = showError(retry)

    override fun onFeatureError(errorDialog: ErrorDialogConfiguration, retry: Retriable) = showError(retry)

    override fun processUnavailableError() {
        activity?.let { navigation.gotoUnavailableServicePage(it) }
    }

    /** The host's error view, whose button runs the failed action again. */
    private fun showError(retry: Retriable) {
        // The spinner stops first so it does not keep turning behind the error view.
        hideLoading()
        // When the host does not implement HomeInteraction.View, nothing is shown.
        val host = activity as? HomeInteraction.View ?: return
        errorContainer?.removeAllViews()
        // The button hides the error view before retrying, so a second failure starts from an
        // empty container.
        errorContainer?.addView(host.getErrorLayout { hideErrorView(); retry.retry() })
        errorContainer?.visibility = View.VISIBLE
    }

    /**
     * The whole list is replaced by a single empty-search cell with paging off; the retry command
     * is not used.
     */
    override fun loadZrpView(retriableCommand: Retriable) {
        rendererAdapter.setItems(listOf(EmptySearchUiModel()), false)
    }

    override fun loadEmptyResultView(retriableCommand: Retriable, vertical: Vertical) = loadZrpView(retriableCommand)

    /**
     * A chain search without results shows the same empty cell as any other search.
     */
    override fun loadChainZrpView(groupsResultNode: GroupsResultNode) = loadZrpView(Retriable { presenter.swipeRefreshSearch() })

    override fun loadDelayMessage(events: DelayMessageUIModel) {
        // No renderer of this list shows the delay message cell.
    }

    override fun loadBannerPromo(banner: BannerPromoViewModel) {
        // at the top of the list, in the order of the banners' answer
        rendererAdapter.addExtraItem(banner, banner.bannerPromo.index)
    }

    /**
     * The launcher banner always goes in at index 0 of the list.
     */
    override fun loadLauncherBanner(launcherBanner: LauncherBannerModel) {
        rendererAdapter.addExtraItem(launcherBanner, 0)
    }

    override fun loadBottomSheetBanner(bannerPromoModel: LauncherBannerModel) {
        // The bottom sheet banner is not part of this list.
    }

    override fun hideBottomSheetBanner() = Unit

    override fun enablingStartSearch() = Unit

    /**
     * Only the model is passed on to the shared view model; the flag is not used.
     */
    override fun updateSearchBar(model: ShopListAppBarUiModel, isFwfSearchedByLastAddressUsed: Boolean) {
        legacyShopListViewModel.updateSearch(model)
    }

    override fun showSearchBar() = Unit

    override fun hideSearchBar() = Unit

    override fun setCountryCode(countryCode: Long) = Unit

    /**
     * The country name becomes the host activity's title.
     */
    override fun setTitle(country: String) {
        activity?.title = country
    }

    override fun notifyToNewsFeedIcon() {
        (activity as? HomeInteraction.View)?.updateNewsFeedIcon()
    }

    override fun notLoadJoker() = Unit

    override fun loadMenu() {
        (activity as? HomeInteraction.View)?.loadMenu()
    }

    /**
     * showHeader is not used. The refine screen gets this fragment as its callback, together with
     * the title and sorting flags.
     */
    override fun loadFilterForRefineFragment(showHeader: Boolean, showFilterTitle: Boolean, excludeSortingOptions: Boolean) {
        slideIn(FiltersRefineFragment.newInstance(this, false, showFilterTitle, excludeSortingOptions))
    }

    override fun onFilterClick(excludeSortingOptions: Boolean) {
        loadFilterForRefineFragment(true, true, excludeSortingOptions)
    }

    /**
     * The category screen reports its choice back through this fragment and receives the origin it
     * was opened from.
     */
    override fun onFoodFilterClick(openOrigin: OpenOrigin?) {
        slideIn(FiltersCategoryFragment.newInstance().apply {
            setFilterableCallback(this@LauncherFragment)
            setOpenOrigin(openOrigin)
        })
    }

    /**
     * No tooltip is drawn here; the presenter is only told that one was shown.
     */
    override fun showTooltipLauncher(type: HomeTypeUI, verticalsQuantity: Int) {
        presenter.onTooltipShown()
    }

    /**
     * No tooltip appears when the view or its verticals_flexbox anchor is missing.
     */
    override fun showTooltipForCourier(type: HomeTypeUI, verticalsQuantity: Int, isKO: Boolean) {
        val anchor = view?.findViewById<View>(R.id.verticals_flexbox) ?: return
        createTooltipForCourier(requireActivity(), anchor, isKO)
    }
    //endregion

    //region ShopListContract.View: where the cells lead
    override fun gotoHome() {
        activity?.let { navigation.gotoShopList(it) }
    }

    override fun gotoShopDetail(
        shop: Shop,
        featuredProductId: Long?,
        isPickUpPoint: Boolean,
        origin: ShopDetailEnumOrigin,
        categoryId: Long?,
        searchValue: String?
    ) {
        // With a featured product id, that id goes to the flow as well. isPickUpPoint, categoryId
        // and searchValue are not passed on.
        val activity = activity ?: return
        if (featuredProductId != null) {
            shopDetailFlows.startShopDetail(activity, shop, featuredProductId, origin.value)
        } else {
            shopDetailFlows.startShopDetail(activity, shop, origin.value)
        }
    }

    override fun showPreOrderDialog(shop: Shop, shopVertical: Vertical) {
        preOrderDialogManager?.loadDialog(childFragmentManager, shop, shopVertical) { presenter.onFinishPreOrderDialog(it) }
    }

    /**
     * Opens the same dialog as showPreOrderDialog with an extra true argument; the presenter gets
     * the result in both cases.
     */
    override fun showPickUpPointDialog(shop: Shop, shopVertical: Vertical) {
        preOrderDialogManager?.loadDialog(childFragmentManager, shop, shopVertical, { presenter.onFinishPreOrderDialog(it) }, true)
    }

    override fun gotoVertical(vertical: Vertical, origin: OpenOrigin) {
        activity?.let { navigation.gotoVertical(it, vertical, origin) }
    }

    override fun gotoSwimlaneDetails(code: String, vertical: Vertical, trackingSwimlane: TrackingSwimlane) {
        activity?.let { navigation.gotoSwimlaneDetails(it, code, vertical, trackingSwimlane) }
    }

    override fun gotoSearchExpanded(shops: List<Channel>, selectedVertical: Vertical?, verticalList: MutableList<Vertical>) {
        navigation.gotoSearchExpanded(activity, shops, selectedVertical, verticalList, ChannelData())
    }

    override fun gotoSearchExpandedForResult(
        shops: List<Channel>,
        selectedVertical: Vertical?,
        verticalList: MutableList<Vertical>,
        requestCode: Int
    ) {
        navigation.gotoSearchExpandedForResult(activity, shops, selectedVertical, verticalList, ChannelData(), requestCode)
    }

    override fun gotoChannelDetails(
        channel: Channel,
        channels: List<Channel>,
        verticalList: MutableList<Vertical>,
        parameters: RestaurantsForFilterQueryParameters
    ) {
        // Opens the channels screen by the channel's key name, or an empty name when it has none.
        // The other parameters are not used.
        val activity = activity ?: return
        startActivity(ChannelsActivity.createIntent(activity, channel.keyName.orEmpty()))
    }

    override fun gotoOrderStatusDetail(orderId: Long) {
        activity?.let { navigation.gotoOrderStatusDetail(it, orderId, false, false, null, false) }
    }

    /**
     * Opens the same screen as gotoOrderStatusDetail for the order's id, with the last flag set to
     * true. state is not used.
     */
    override fun gotoOrderStatusReview(trackingData: OrderInProgress, state: Int) {
        activity?.let { navigation.gotoOrderStatusDetail(it, trackingData.id.toLong(), false, false, null, true) }
    }

    override fun gotoRepeatOrderDetails(order: RepeatableOrder) {
        activity?.let { navigation.gotoRepeatOrderDetails(it, order, false) }
    }

    override fun gotoRepeatOrderDetailsNotFound(shopId: Long?) {
        activity?.let { navigation.gotoRepeatOrderDetailsNotFound(it, shopId) }
    }
    //endregion

    /** The filter screens cover the host's views; they close by popping the host's back stack. */
    private fun slideIn(filters: Fragment) {
        // With no activity attached, nothing slides in.
        val host = activity ?: return
        // the container is sized for the header folded (appbar_scrolling_view_behavior): fold it, so the panel ends in the window
        listOf(R.id.appbar, R.id.launcher_collapsing_toolbar).forEach { host.findViewById<AppBarLayout>(it)?.setExpanded(false, false) }
        ActivityUtils.slideFragmentToActivity(host.supportFragmentManager, filters, R.id.fragment_views_container)
    }

    //region FiltersInteraction: what the filter screens choose is searched again
    override fun getFiltersConfig() = presenter.filtersConfig

    override fun onRefineApply(refineOptions: RefineOptions, channelSelected: ChannelForRefine?) {
        presenter.onRefineApply(refineOptions, channelSelected)
    }

    override fun onCategoryReset() {
        presenter.onCategoryReset()
    }

    /**
     * An empty TrackingSwimlane is passed, since a choice on the filter screen has no swimlane to
     * report.
     */
    override fun onCategorySelected(category: FoodCategoryViewModel, position: Int, origin: OpenOrigin?) {
        presenter.onCategorySelected(category, position, TrackingSwimlane(), origin)
    }

    /**
     * Nothing is tracked for the filters shown.
     */
    override fun trackFiltersShownToUser(channels: List<ChannelForRefine>, sortingOptions: List<SortingOption>, isDeliveryCostAB: Boolean) = Unit
    //endregion

    /**
     * Points at the verticals to tell the user about courier; [isKO] when the address has none.
     */
    fun createTooltipForCourier(activity: FragmentActivity, anchor: View, isKO: Boolean) {
        Tooltip(activity)
            .anchor(anchor, Tooltip.Position.BOTTOM)
            .content(if (isKO) R.string.launcher_courier_tooltip_ko else R.string.launcher_courier_tooltip)
            .show()
    }

    /**
     * The Bundle keys that newInstance writes and the property getters read.
     */
    companion object {
        private const val ARG_IS_LAUNCHER = "is_launcher"
        private const val ARG_VERTICAL = "selected_vertical"
        private const val ARG_CHAIN = "chain_name"
        private const val ARG_DEEPLINK = "deeplink"
        private const val ARG_ORIGIN = "open_origin"

        /**
         * Every argument is written, nulls included. A null vertical, chain, deeplink or origin
         * reads back as null, and isLauncher always holds the given boolean.
         */
        @JvmStatic
        fun newInstance(
            isLauncher: Boolean,
            vertical: Vertical?,
            chain: String?,
            deeplink: String?,
            origin: OpenOrigin?
        ) = LauncherFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_IS_LAUNCHER, isLauncher)
                putSerializable(ARG_VERTICAL, vertical)
                putString(ARG_CHAIN, chain)
                putString(ARG_DEEPLINK, deeplink)
                putSerializable(ARG_ORIGIN, origin)
            }
        }
    }
}
