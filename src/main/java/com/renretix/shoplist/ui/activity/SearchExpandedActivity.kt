/*
 * Runs the expanded search screen, switching between recent searches, suggestions, a loader, empty
 * or error states and a paged list of results as the presenter calls back through
 * SearchExpandedContract.View. onCreate restores the vertical, channel data and query, wires the
 * three recycler views and their renderers, starts the presenter and applies channel data. It then
 * builds the toolbar and bottom swipe-to-refresh, and runs any pending query. hideAll and
 * hideComponent clear the panels before one is shown, and the filter button is recomputed after
 * most of these changes. searchedWord holds the last submitted text; it is saved as query_key and
 * kept as the filter word when a shop is opened.
 */
package com.renretix.shoplist.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.renretix.R
import com.renretix.baseui.components.layoutmanager.NpaLinearLayoutManager
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.deprecated.pager.PagingCallback
import com.renretix.baseui.deprecated.view.BaseMVPActivity
import com.renretix.baseui.extensions.setAutoHideKeyBoard
import com.renretix.baseui.extensions.setOnSearchAction
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.databinding.SearchExpandedViewBinding
import com.renretix.extensions.getUiComponent
import com.renretix.extensions.hide
import com.renretix.extensions.setGone
import com.renretix.extensions.setVisible
import com.renretix.extensions.show
import com.renretix.gtmtracking.shoplist.datamodels.ShopClickOrigin
import com.renretix.home.ui.component.empty.EmptySearchRenderer
import com.renretix.home.ui.component.empty.EmptySearchUiModel
import com.renretix.home.ui.component.empty.EmptySearchView
import com.renretix.home.ui.component.renderer.DividerRenderer
import com.renretix.home.ui.component.shop.model.ShopItemSwimLaneUiModel
import com.renretix.home.ui.component.shop.renderer.ShopsSwimLaneRenderer
import com.renretix.home.ui.component.shop.view.ShopSwimLaneView
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isNull
import com.renretix.models.models.ChannelData
import com.renretix.models.models.db.RecentlySearchText
import com.renretix.models.models.filter.shops.ChannelForRefine
import com.renretix.models.models.filter.shops.FoodCategoryViewModel
import com.renretix.models.models.filter.shops.SortingOption
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.filter.shops.VerticalType
import com.renretix.models.models.shopping.RefineOptions
import com.renretix.models.models.shopping.Shop
import com.renretix.presenters.FilterState
import com.renretix.presenters.base.Retriable
import com.renretix.servicecore.repositories.ConfigurationRepository
import com.renretix.services.restaurantmanager.interfaces.ShopFiltersManager
import com.renretix.shoplist.cells.shop.ShopRenderer
import com.renretix.shoplist.cells.shopcategory.grocerieslist.container.GroceriesShopsContainerRender
import com.renretix.shoplist.cells.shopsheader.ShopsHeaderRenderer
import com.renretix.shoplist.dialogs.PreOrderDialogManager
import com.renretix.shoplist.search.SearchExpandedContract
import com.renretix.shoplist.ui.adapter.RecentlyAdapter
import com.renretix.shoplist.ui.fragment.FiltersRefineFragment
import com.renretix.shoplist.ui.interaction.FiltersInteraction
import com.renretix.shoplist.ui.interaction.FiltersShownToUser
import com.renretix.shoplist.ui.presenter.SearchExpandedPresenter
import com.renretix.shoplist.wrappers.SaveInstanceWrapper
import com.renretix.suggester.services.dtos.Suggestion
import com.renretix.suggester.view.adapter.SuggesterAdapter
import com.renretix.suggester.view.wrapper.SuggesterWrapper
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject

/**
 * Search expand activity present the a search text and results of search. When the search is started this is the controller class
 * that decide who view is shown.
 *
 */
class SearchExpandedActivity : BaseMVPActivity(),
    SearchExpandedContract.View,
    FiltersInteraction,
    FiltersShownToUser,
    PreOrderDialogManager.PreOrderDialogListener,
    PagingCallback,
    RecentlyAdapter.RecentlyAdapterClick {
    /**
     * Assigned in onCreate right after super.onCreate. Reading this lateinit property before that
     * throws.
     */
    internal lateinit var binding: SearchExpandedViewBinding
    /**
     * Holds the keep-filter word: onItemClicked sets it to searchedWord and showZeroResults clears
     * it to null.
     */
    private val filterState: FilterState by inject()
    /**
     * Read from the saved bundle or the intent. It picks the toolbar title, the search hint and
     * the empty-state message.
     */
    internal var currentVertical: Vertical? = null
    @Inject
    lateinit var shopRenderer: ShopRenderer
    @Inject
    lateinit var groceriesListContainerRender: GroceriesShopsContainerRender
    @Inject
    lateinit var shopsHeaderRenderer: ShopsHeaderRenderer
    /**
     * Set by the first gotoShopDetail call so later taps start no second detail screen. onResume
     * clears it when the user returns.
     */
    private var restaurantClicked = false
    /**
     * Backs resultsRecyclerView and receives every result renderer registered in setUpAdapter.
     */
    val rendererAdapter: RendererAdapter by inject()

    /**
     * Lazy so the adapter gets this activity as its click target only when setUpRecently first
     * touches it.
     */
    private val recentlyAdapter: RecentlyAdapter by lazy {
        RecentlyAdapter(this)
    }
    private val searchPresenter: SearchExpandedPresenter by inject()
    /**
     * Initial query from the saved bundle or the intent. Only executeQueryIfNeeds reads it.
     */
    private var query: String? = null
    @Inject
    lateinit var preOrderDialogManager: PreOrderDialogManager
    private var hasRecently = false
    /**
     * False when the last items held an EmptySearchUiModel, or after an error or zero-results
     * state.
     */
    internal var hasResults = false
    /**
     * Value of the "filters" configuration flag. While false, updateFilterButtonVisibility never
     * shows the button.
     */
    private var filtersWhitelabel = true
    /**
     * Open shop count from the last showResults. loadResults passes it to the filter-button check.
     */
    private var openShops = 0
    /**
     * True gives the results list a white background and a flat app bar. False gives sand and low
     * elevation (see setBackground).
     */
    private var isSuggestedFallBack = true
    /**
     * Last submitted text, from the search action, a recent item, a suggestion or the initial
     * query.
     */
    private var searchedWord = ""
    /**
     * Set by setUpChannel. onCreate calls that before initToolbar so the channel search hint can
     * be chosen.
     */
    private var channelName = ""
    private val shopDetailFlows: ShopDetailFlows by inject()
    private val configurationRepository: ConfigurationRepository by inject()
    private val shopsSwimLaneRenderer: ShopsSwimLaneRenderer by inject()
    private val emptySearchRenderer: EmptySearchRenderer by inject()
    private val dividerRenderer: DividerRenderer by inject()
    val suggesterWrapper: SuggesterWrapper by inject()
    val suggesterAdapter: SuggesterAdapter by inject()

    /**
     * No-op: this screen takes no category selection from the filters interaction.
     */
    override fun onCategoryReset() {}

    override fun onCategorySelected(category: FoodCategoryViewModel, position: Int, origin: OpenOrigin?) {}

    public override fun getPresenter(): SearchExpandedContract.Presenter<SearchExpandedContract.View> {
        return this.searchPresenter
    }

    /**
     * The error state's action calls retry on the given Retriable.
     */
    override fun showError(retriable: Retriable) {
        showResultOrError(EmptySearchView.EmptyType.ERROR) { retriable.retry() }
    }

    /**
     * Enables the bottom swipe, which loadResults disabled. Pulling then calls
     * presenter.pagingInvoked to retry the failed page.
     */
    override fun showErrorCell() {
        binding.swipeRefreshLayout.isEnabled = true
        rendererAdapter.showErrorCell()
    }

    override fun loadRecentSearches(
        searchTexts: List<RecentlySearchText>?,
        isFromBackFallback: Boolean,
    ) {
        // Computed before runOnUiThread so the UI block reads the same result. Both null and an
        // empty list give false.
        this.hasRecently = null != searchTexts && searchTexts.isNotEmpty()
        runOnUiThread {
            // A flat app bar while recent searches or the empty message are on screen.
            hideAll(withoutElevation = true)
            if (this.hasRecently) {
                recentlyAdapter.setData(searchTexts)
                showRecentSearches(true, isFromBackFallback)
            } else {
                showEmptyMessage(isFromBackFallback)
            }
        }
    }

    /**
     * Unlike loadRecentSearches this hides only the hint and suggestions. It still passes an empty
     * or null list to the adapter, and then shows the empty message instead of the list.
     */
    override fun updateRecentSearches(searchTexts: List<RecentlySearchText>?, isFromBackFallback: Boolean) {
        runOnUiThread {
            binding.setShowSearchHint(false)
            binding.suggestionsRecyclerView.hide()
            showRecentSearches(!searchTexts.isNullOrEmpty(), isFromBackFallback)
            recentlyAdapter.setData(searchTexts)
            if (searchTexts.isNullOrEmpty()) {
                showEmptyMessage(isFromBackFallback)
            }
        }
    }

    /**
     * The variation is set on both renderers before the watcher is attached, so fallback results
     * render in the matching style.
     */
    override fun addTextWatcher(isFromBackFallback: Boolean) {
        emptySearchRenderer.setVariation(isFromBackFallback)
        shopsSwimLaneRenderer.setVariation(isFromBackFallback)
        binding.searchExtendedBar.addTextChangedListener(SearchExpandedActivityTextWatcher(this, isFromBackFallback))
    }

    /**
     * Removing the error cell lets the adapter show its paging cell again.
     */
    override fun showPagingCell() {
        rendererAdapter.hideErrorCell()
    }

    override fun showResults(
        items: List<Any>?,
        shopsCount: Int,
        hasNextPage: Boolean,
        isBackFallback: Boolean,
    ) {
        // Stored before loadResults so the filter check there sees this count.
        openShops = shopsCount
        isSuggestedFallBack = isBackFallback
        // Example: items holding an EmptySearchUiModel make find non-null, so hasResults is false.
        // A plain shop list, or null items, make it true.
        hasResults = items?.find { it is EmptySearchUiModel }.isNull()
        loadResults()
        // Null items are replaced by an empty list so the adapter always gets a list.
        rendererAdapter.setItems(items ?: listOf<Any>(), hasNextPage)
    }

    /**
     * Updates the list in place without touching openShops or the filter button, and only restyles
     * the background for the given fallback flag.
     */
    override fun updateRestaurantsList(
        items: List<Any>?,
        hasNextPage: Boolean,
        backFallback: Boolean,
    ) {
        isSuggestedFallBack = backFallback
        binding.swipeRefreshLayout.isEnabled = false
        setBackground()
        rendererAdapter.updateItems(items ?: listOf(), hasNextPage)
    }

    override fun initializeInjector() {
        this.getUiComponent().inject(this)
    }

    override fun updateSearchText(query: String) {
        binding.searchExtendedBar.setText(query)
    }

    /**
     * On recreation the saved bundle is read instead of the intent. The keys are the ones written
     * by getIntent and onSaveInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        BaseInitializedActivity.useLightMode = true
        super.onCreate(savedInstanceState)
        binding = SearchExpandedViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var channelData: ChannelData?
        if (savedInstanceState != null) {
            this.currentVertical =
                savedInstanceState.getSerializable("current_vertical") as? Vertical
            channelData =
                savedInstanceState.getParcelable<Parcelable>("channel_data") as? ChannelData
            this.query = savedInstanceState.getString("query_key")
        } else {
            this.currentVertical =
                intent.getSerializableExtra("current_vertical") as? Vertical
            channelData = intent.getParcelableExtra<Parcelable>("channel_data") as? ChannelData
            this.query = intent.getStringExtra("query_key")
        }
        // Read before any setup step so every filter-button check sees the flag.
        filtersWhitelabel = configurationRepository.enabled("filters")

        // The adapters and listeners are attached before presenter.start, so view callbacks from
        // the presenter find the lists wired.
        setUpResultRecyclerView()
        setUpAdapter()
        setUpSuggestions()
        setUpRecently()

        presenter.start(this)
        presenter.initView(this.currentVertical)

        // Must run before initToolbar, which reads channelName to choose the hint.
        setUpChannel(channelData)

        initToolbar(this.currentVertical)
        initSwipeToRefresh()

        binding.onFilter = View.OnClickListener { gotoFiltersView() }
        // Runs last, after the presenter has its vertical and channel settings.
        executeQueryIfNeeds()
    }

    private fun executeQueryIfNeeds() {
        // A local copy lets the null check smart-cast the mutable property.
        val query = query
        if (query != null) {
            // Setting searchedWord here means a later onSaveInstanceState stores this query again.
            this.searchedWord = query
            binding.searchExtendedBar.setText(query)
            binding.searchExtendedBar.clearFocus()
            presenter.search(query)
        }
    }

    /**
     * The restored bundle first goes through the presenter's SaveInstanceWrapper, and the base
     * class gets its output bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(
            presenter.onSaveInstance(SaveInstanceWrapper(savedInstanceState)).getOutBundle(),
        )
    }

    override fun onResume() {
        super.onResume()
        // Allows a new shop-detail launch after coming back from one.
        this.restaurantClicked = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // onCreate reads the channel and the word searched last back from the saved state.
        outState.putParcelable("channel_data", intent.getParcelableExtra<Parcelable>("channel_data"))
        // An empty searchedWord saves null, so a recreated screen runs no search.
        outState.putString("query_key", searchedWord.ifEmpty { null })
        super.onSaveInstanceState(
            presenter.onSaveInstance(SaveInstanceWrapper(outState)).getOutBundle(),
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home item acts like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun pagingInvoked() {
        presenter.pagingInvoked()
    }

    override fun showZeroResults() {
        // Clearing the keep-filter word stops a search that found nothing from being carried
        // along. The empty state's action goes back.
        this.filterState.setKeepFilterWord(null)
        showResultOrError(EmptySearchView.EmptyType.SEARCH_ZRP) {
            onBackPressed()
        }
    }

    override fun showLoader() {
        // hideAll runs first and recomputes the filter button before the loader shows.
        hideAll()
        binding.homeLoader.show()
        binding.homeLoader.setVisible()
        // Recomputed with openShops 0 while the loader is visible, so the button hides even when
        // filters are selected.
        updateFilterButtonVisibility()
    }

    /**
     * The filter button is left as it is. Callers that need it refreshed must do that.
     */
    override fun hideLoader() {
        val loader = binding.homeLoader
        loader.cancel()
        loader.setGone()
    }

    override fun showPreOrderDialog(shop: Shop) {
        // The final false opens the pre-order variant. showPickUpPointDialog passes true for the
        // pickup-point variant.
        preOrderDialogManager.loadDialog(supportFragmentManager, shop, shop.businessTypeId, this, false)
    }

    override fun showPickUpPointDialog(shop: Shop) {
        preOrderDialogManager.loadDialog(
            supportFragmentManager,
            shop,
            shop.businessTypeId,
            this,
            true,
        )
    }

    ////////////////////// FILTERS VIEW //////////////////////////
    private fun gotoFiltersView() {
        // The progress dialog stays until onDeliveryCostABReady cancels it.
        showProgressDialog()
        searchPresenter.callDeliveryCostAB()
    }

    override fun onDeliveryCostABReady(isDeliveryCostAB: Boolean) {
        cancelProgressDialog()
        binding.searchExtendedBar.clearFocus()
        // The fragment slides into R.id.scrSearch, and its results come back through
        // onRefineApply.
        val navigationFragment = FiltersRefineFragment.newInstance(this, isDeliveryCostAB, true)
        ActivityUtils.slideFragmentToActivity(
            supportFragmentManager,
            navigationFragment,
            R.id.scrSearch,
        )
    }

    override fun getFiltersConfig(): ShopFiltersManager {
        return presenter.getFiltersConfig()
    }

    /**
     * Left empty: this screen tracks nothing when filters are shown.
     */
    override fun trackFiltersShownToUser(
        channels: List<ChannelForRefine>,
        sortingOptions: List<SortingOption>,
        isDeliveryCostAB: Boolean,
    ) {
    }

    override fun onRefineApply(refineOptions: RefineOptions, channelSelected: ChannelForRefine?) {
        // Only the refine options reach the presenter, and channelSelected is ignored.
        presenter.onRefineApply(refineOptions)
    }

    override fun hideFilter() {
        binding.setShowFilter(false)
    }

    override fun gotoShopDetail(
        shop: Shop,
        isPickupPoint: Boolean,
        categoryId: Long?,
        searchValue: String?,
    ) {
        // Only the first tap since the last onResume starts shop detail.
        if (!this.restaurantClicked) {
            this.restaurantClicked = true
            shopDetailFlows.startShopDetail(
                this,
                shop,
                8,
                SearchExpandedActivityGotoShopDetailAction(isPickupPoint, categoryId, searchValue),
            )
        }
    }

    /////////////////// event listeners /////////////////////////////
    override fun onFinishPreOrderDialog(shop: Shop) {
        presenter.onFinishPreOrderDialog(shop)
    }
    override fun onDeleteClicked(item: RecentlySearchText) {
        presenter.deleteRecently(item)
    }

    override fun onRecentlyClicked(item: RecentlySearchText) {
        presenter.searchRecently(item)
        // A null text becomes an empty string, which onSaveInstanceState then saves as null.
        val text = item.text.orEmpty()
        this.searchedWord = text
        showRecentSearches(false)
        binding.searchExtendedBar.clearFocus()
    }

    private fun onFavouriteClick(shopId: Long, adding: Boolean) {
        presenter.updateFavoriteByUser(shopId, adding)
    }

    private fun onItemClicked(shopId: Long, position: Int, touchedZone: String, origin: String = "search") {
        // searchedWord is stored as the keep-filter word before navigation starts.
        filterState.setKeepFilterWord(searchedWord)
        searchPresenter.gotoRestaurantDetail(shopId, position, touchedZone, origin)
    }

    private fun onSuggestionClicked(userInput: String, value: String, position: Int, suggestions: List<Suggestion>) {
        // searchedWord takes the chosen suggestion value, not the typed userInput.
        presenter.searchSuggestion(userInput, value, position, suggestions)
        searchedWord = value
        binding.searchExtendedBar.clearFocus()
    }

    private fun showRecentSearches(show: Boolean, isFromBackFallback: Boolean = false) {
        binding.lastSearchRecyclerView.setVisible(show)
        // In the fallback variation the list can show while its title stays hidden.
        binding.titleLastSearchRecyclerView.setVisible(show && !isFromBackFallback)
    }

    private fun showEmptyMessage(isFromBackFallback: Boolean) {
        // Example: fallback with a vertical shows search_vertical_title and hides the description.
        // Without a vertical, text_search_in is filled with the app label and the description
        // shows.
        val message = if (isFromBackFallback && currentVertical != null) {
            getString(R.string.search_vertical_title)
        } else {
            getString(
                R.string.text_search_in,
                currentVertical?.name ?: getString(com.renretix.shoplist.R.string.app_label),
            )
        }
        binding.setEmptyMessage(message)
        binding.setShowEmptyDescription(!isFromBackFallback || currentVertical == null)
        binding.setShowSearchHint(true)
    }

    private fun showResultOrError(typeOfEmpty: EmptySearchView.EmptyType, negativeListener: () -> Unit) {
        // Ends in an empty or error state, so hasResults is false whatever the earlier results
        // were.
        this.hasResults = false
        // hideComponent touches neither the empty view nor the filter button, so the next two
        // calls handle them.
        hideComponent()
        reloadSearchEmptyView(typeOfEmpty, negativeListener)
        updateFilterButtonVisibility()
    }

    private fun reloadSearchEmptyView(typeOfEmpty: EmptySearchView.EmptyType, negativeListener: () -> Unit) {
        val emptyView = binding.searchEmptyView
        emptyView.reloadForEmptyEnum(typeOfEmpty)
        emptyView.show()
        // The listener gets the empty type so its action can match the state being shown.
        emptyView.setCustomViewEvent(EmptySearchViewRetryListener(typeOfEmpty, negativeListener))
    }

    fun loadResults() {
        // Pull-to-refresh stays off until showErrorCell turns it on again.
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.show()
        binding.resultsRecyclerView.show()
        setBackground()
        binding.suggestionsRecyclerView.hide()
        showRecentSearches(false)
        binding.setShowSearchHint(false)
        // Example: with MINIMUM_RESULTS_TO_FILTER at 4, showing 5 open shops gives a filter button
        // even with no selected filters.
        updateFilterButtonVisibility(openShops)
    }

    /////////////// LISTENER ALL ON CREATE /////////////////////////////
    private fun initSwipeToRefresh() {
        // Pulling from the bottom asks for the next page.
        binding.swipeRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM)
        binding.swipeRefreshLayout.setOnRefreshListener { _: SwipyRefreshLayoutDirection?
            ->
            if (binding.swipeRefreshLayout.isRefreshing) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
            presenter.pagingInvoked()
        }
    }

    private fun initToolbar(currentVertical: Vertical?) {
        binding.customToolbar.setNavigationOnClickListener {
            onBackPressed()
            overridePendingTransition(
                com.renretix.shoplist.R.anim.in_from_left,
                com.renretix.shoplist.R.anim.out_to_right,
            )
        }

        if (currentVertical != null) {
            binding.customToolbar.title = currentVertical.name
            // Restaurant, coffee and shop verticals get the restaurants hint, and any other
            // vertical gets the groceries hint.
            if (currentVertical.isBusinessType(
                    VerticalType.RESTAURANT.name,
                ) || currentVertical.isBusinessType(VerticalType.COFFEE.name) || currentVertical.isBusinessType(
                    VerticalType.SHOP.name,
                )
            ) {
                binding.searchExtendedBar.hint = resources.getString(R.string.search_restaurants_title)
            } else {
                binding.searchExtendedBar.hint = resources.getString(R.string.search_groceries_title)
            }
        } else if (channelName.isNotEmpty()) {
            binding.searchExtendedBar.hint = resources.getString(R.string.channels_search_label)
        }

        binding.searchExtendedBar.setOnSearchAction { text ->
            if (text.isNotBlank() && text.length >= MIN_LENGTH_QUERY_TEXT) {
                this.searchedWord = text
                presenter.search(text)
            }
        }
        binding.searchExtendedBar.setAutoHideKeyBoard(true)

        // The clear icon empties the field and tells the presenter.
        binding.searchTextInputLayout.setEndIconOnClickListener {
            binding.searchExtendedBar.setText(String.empty())
            searchPresenter.clearSearchText()
        }
    }

    private fun setUpAdapter() {
        // Clicks without a shop id are dropped, and a missing position becomes 0.
        shopRenderer.onClick { _, shopId, position, touchedZone ->
            if (shopId != null) onItemClicked(shopId, position ?: 0, touchedZone)
        }
        shopRenderer.onFavourite(::onFavouriteClick)
        rendererAdapter.addRenderer(shopRenderer)
        rendererAdapter.addRenderer(emptySearchRenderer)
        rendererAdapter.addRenderer(dividerRenderer)
        // Swim-lane taps use the fixed touch zone and the fallback click origin instead of
        // "search".
        shopsSwimLaneRenderer.addOnSwimLaneViewInteraction(object : ShopSwimLaneView.OnInteractionShopSwimLaneView {
            override fun onItemClick(item: ShopItemSwimLaneUiModel) {
                onItemClicked(item.id, item.position, DEFAULT_TOUCH_ZONE, ShopClickOrigin.SHOP_LIST_FALLBACK.value)
            }
        })
        rendererAdapter.addRenderer(shopsSwimLaneRenderer)
        groceriesListContainerRender.onClick { _, shopId, position, touchedZone ->
            if (shopId != null) onItemClicked(shopId, position ?: 0, touchedZone)
        }
        groceriesListContainerRender.setViewModelSupport(this)
        rendererAdapter.addRenderer(groceriesListContainerRender)
        rendererAdapter.addRenderer(shopsHeaderRenderer)
        // Layouts for the paging and error cells. onLoadMore asks the presenter for the next page.
        rendererAdapter.onGetPagingLayout { com.renretix.shoplist.R.layout.paging_cell }
        rendererAdapter.onGetErrorLayout { com.renretix.shoplist.R.layout.error_cell }
        rendererAdapter.onLoadMore(searchPresenter::pagingInvoked)
    }

    private fun setUpRecently() {
        with(binding.lastSearchRecyclerView) {
            adapter = recentlyAdapter
            isVerticalFadingEdgeEnabled = false
            isVerticalScrollBarEnabled = false
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun setUpSuggestions() {
        with(binding.suggestionsRecyclerView) {
            adapter = suggesterAdapter.apply {
                setOnClickListener(this@SearchExpandedActivity::onSuggestionClicked)
            }
            isVerticalFadingEdgeEnabled = false
            isVerticalScrollBarEnabled = false
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun setUpResultRecyclerView() {
        with(binding.resultsRecyclerView) {
            isVerticalFadingEdgeEnabled = false
            isVerticalScrollBarEnabled = false
            layoutManager = NpaLinearLayoutManager(context)
            adapter = rendererAdapter
            // Zero add and change durations so replaced and appended items appear without
            // animation.
            itemAnimator?.let {
                it.addDuration = 0
                it.changeDuration = 0
            }
        }
    }

    private fun setUpChannel(channelData: ChannelData?) {
        // Nothing is set unless isFromChannel is true, and payment method ids only when
        // withOnlinePaymentMethods is also true.
        if (channelData?.isFromChannel == true) {
            channelName = channelData.channelName
            presenter.setChannelsIds(channelData.channelId)
            presenter.setCurrentChannel(channelData.channelName)
            if (channelData.withOnlinePaymentMethods) {
                presenter.setOnlinePaymentMethodIds(channelData.onlinePaymentMethodIds)
            }
        }
    }

    private fun setAppBarLayoutElevation(withoutElevation: Boolean) {
        binding.searchExtendedAppBar.elevation = resources.getDimensionPixelSize(
            if (withoutElevation) R.dimen.dimen_0dp else R.dimen.elevation_low,
        ).toFloat()
    }

    private fun setBackground() {
        // The fallback flag drives both elevation and color: true gives a flat app bar on white,
        // false gives low elevation on sand.
        setAppBarLayoutElevation(isSuggestedFallBack)
        setBackgroundColor(isSuggestedFallBack)
    }

    private fun setBackgroundColor(whiteBackground: Boolean) {
        binding.resultsRecyclerView.setBackgroundColor(
            ContextCompat.getColor(this, if (whiteBackground) R.color.white else R.color.sand),
        )
    }

    // region FILTER

    internal fun hideAll(
        withoutElevation: Boolean = false,
        whiteBackground: Boolean = true,
        isFilterShown: Boolean = false,
        showSuggestions: Boolean = false,
    ) {
        // With the defaults, the app bar has elevation, the background is white, suggestions are
        // hidden and the filter button is recomputed. isFilterShown true hides the button without
        // a check.
        hideComponent(withoutElevation, showSuggestions)
        setBackgroundColor(whiteBackground)
        binding.searchEmptyView.hide()
        if (isFilterShown) {
            binding.setShowFilter(false)
        } else {
            updateFilterButtonVisibility()
        }
    }
    private fun hideComponent(withoutElevation: Boolean = false, showSuggestions: Boolean = false) {
        // The empty view and the filter button are left untouched here.
        setAppBarLayoutElevation(withoutElevation)
        binding.swipeRefreshLayout.hide()
        binding.resultsRecyclerView.hide()
        binding.suggestionsRecyclerView.setVisible(showSuggestions)
        showRecentSearches(false)
        binding.setShowSearchHint(false)
    }

    // The filter button shows with enough open shops, or with selected filters while nothing is loading.
    private fun updateFilterButtonVisibility(openShops: Int = 0) {
        // Example: whitelabel on, openShops 0, two selected filters and loader hidden shows the
        // button with badge 2. With the loader visible it hides. The badge is updated only when
        // the button shows.
        val config = getFiltersConfig()
        val selectedFilters = config.getSelectedQuantity()
        val showFilter = filtersWhitelabel &&
            (
                openShops >= MINIMUM_RESULTS_TO_FILTER ||
                    (selectedFilters > 0 && !binding.homeLoader.isVisible)
                )
        if (showFilter) {
            binding.searchFilterButton.setSelectedQuantity(selectedFilters)
        }
        binding.setShowFilter(showFilter)
    }
    // endregion
    companion object {

        /**
         * The touched zone reported for swim-lane shop clicks.
         */
        private const val DEFAULT_TOUCH_ZONE = "infocard"
        /**
         * Lowest open shop count that shows the filter button on its own.
         */
        private const val MINIMUM_RESULTS_TO_FILTER = 4
        /**
         * Shortest text the keyboard search action will submit.
         */
        private const val MIN_LENGTH_QUERY_TEXT = 3

        /**
         * No query extra, so onCreate reads a null query and runs no search.
         */
        @JvmStatic
        fun getIntent(
            sourceActivity: Activity,
            currentVertical: Vertical?,
            channelData: ChannelData,
        ): Intent {
            return Intent(sourceActivity, SearchExpandedActivity::class.java).apply {
                putExtra("current_vertical", currentVertical)
                putExtra("channel_data", channelData)
            }
        }

        /**
         * A non-null query is put in the search bar and searched as soon as the screen is created.
         */
        @JvmStatic
        fun getIntent(
            sourceActivity: Activity,
            currentVertical: Vertical?,
            channelData: ChannelData,
            query: String?,
        ): Intent {
            return Intent(sourceActivity, SearchExpandedActivity::class.java).apply {
                putExtra("current_vertical", currentVertical)
                putExtra("channel_data", channelData)
                putExtra("query_key", query)
            }
        }
    }
}
