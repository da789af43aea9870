/*
 * Drives a shop shelve screen that shows a header and a paged product grid. init stores the model
 * and header, then a coroutine reads the shop and its flags, which set sorting, search bar
 * visibility, no-results suggestions and grid span. After that the header tabs load and a
 * ShopDetailShelveDataSourceFactory is built, and its LiveData are forwarded through
 * MediatorLiveData fields for the UI to observe. Search and sort calls push changes into the
 * current factory. init must run first, because currentHeaderUiModel is lateinit.
 */
package com.renretix.detail.businesslogic.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.renretix.baseui.components.paging.model.NetworkState
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.detail.businesslogic.datasource.factory.ShopDetailShelveDataSourceFactory
import com.renretix.detail.businesslogic.extensions.asHeaderUiModel
import com.renretix.detail.businesslogic.extensions.asSectionTabsItems
import com.renretix.detail.businesslogic.extensions.asValueObject
import com.renretix.detail.businesslogic.manager.interfaces.ShelveDetailFwfManager
import com.renretix.detail.businesslogic.repository.ShelveSectionsRepository
import com.renretix.detail.businesslogic.repository.ShopDetailExtendedRepository
import com.renretix.detail.businesslogic.tracking.manager.ShelveDetailTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.TaggedProductLoadedTrackingManager
import com.renretix.detail.entities.domain.SimpleSection
import com.renretix.detail.entities.flags.ShelveDetailFlags
import com.renretix.detail.entities.flags.ShelveDetailFlags.SECTION_DETAILS_MORE_PRODUCTS
import com.renretix.detail.entities.flags.ShelveDetailFlags.SECTION_DETAIL_HIDESEARCHBAR
import com.renretix.detail.entities.flags.ShelveDetailFlags.SHOP_DETAILS_NO_RESULTS_SUGGESTION
import com.renretix.detail.entities.flags.ShelveDetailFlags.SHOP_DETAIL_DISABLEPRICE
import com.renretix.detail.entities.flags.ShelveDetailFlags.SHOP_MENU_EXTENDED_SORTING
import com.renretix.detail.entities.tracking.TrackingData
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.detail.entities.ui.header.search.SearchHeaderUiModel
import com.renretix.detail.entities.ui.shelve.ShopDetailShelveUiModel
import com.renretix.detail.entities.ui.shelve.SortOptionUiModel
import com.renretix.models.agevalidation.AgeValidationDataSource
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.product.MenuProduct
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The section repository and age validation source are kept here, and the other collaborators are
 * passed to CommonShelveViewModel, whose inherited members this class reads.
 */
@Suppress("LongParameterList")
class ShopDetailShelveViewModel constructor(
    @property:VisibleForTesting
    internal val shelveSectionsRepository: ShelveSectionsRepository,
    shopDetailExtendedRepository: ShopDetailExtendedRepository,
    shelveDetailFwfManager: ShelveDetailFwfManager,
    trackingManager: ShelveDetailTrackingManager,
    taggedProductLoadedTrackingManager: TaggedProductLoadedTrackingManager,
    private val ageValidationDataSource: AgeValidationDataSource
) : CommonShelveViewModel(shopDetailExtendedRepository, trackingManager, shelveDetailFwfManager, taggedProductLoadedTrackingManager) {

    /**
     * Grid column count: it starts at DEFAULT_SPAN (2) and becomes MORE_PRODUCT_SPAN (3) when the
     * more-products flag is on.
     */
    private val _spanCount = MutableLiveData(DEFAULT_SPAN)
    @get:VisibleForTesting
    val spanCount: LiveData<Int>
        get() = _spanCount
    /**
     * The same header instance is mutated by allowSorting and initHeaderViewModel and posted again
     * each time, so observers receive one shared object.
     */
    private lateinit var currentHeaderUiModel: SearchHeaderUiModel
    @get:VisibleForTesting
    val headerUiModel: LiveData<SearchHeaderUiModel>
        get() = _headerUiModel
    /**
     * Internal so tests can push header values directly.
     */
    @VisibleForTesting
    internal val _headerUiModel = MutableLiveData<SearchHeaderUiModel>()
    /**
     * The last chosen sort, kept so that getProductList can apply it to each newly built factory.
     */
    private var currentSortOption: SortOptionUiModel? = null
    /**
     * Null until the first getProductList coroutine runs, so onSearch and onSort before then only
     * record state or do nothing.
     */
    private var dataSourceFactory: ShopDetailShelveDataSourceFactory? = null
    private val _sortOption = MutableLiveData<SortOptionUiModel>()
    private val _requireSorting = MutableLiveData<Boolean>()
    private val _hideSearchBar = MutableLiveData<Boolean>()

    private val _fwfLoading = MutableLiveData<Boolean>()
    /**
     * These mediators gain their sources in getProductList, each time a new factory is built.
     */
    private val _initialLoading = MediatorLiveData<Boolean>()
    private val _emptyFirstPage = MediatorLiveData<Boolean>()
    private val _pagingState = MediatorLiveData<NetworkState>()
    private val _products = MediatorLiveData<PagedList<ProductUiModel>>()
    private val _trackingState = MediatorLiveData<TrackingData>()

    /**
     * Copy of the more-products flag, read by getProductList for the value object and the page
     * sizes.
     */
    private var showMoreProducts: Boolean = false

    public val sortOption: LiveData<SortOptionUiModel>
        get() = _sortOption

    public val requireSorting: LiveData<Boolean>
        get() = _requireSorting

    public val hideSearchBar: LiveData<Boolean>
        get() = _hideSearchBar

    public val fwfLoading: LiveData<Boolean>
        get() = _fwfLoading

    public val loading: LiveData<Boolean>
        get() = _initialLoading

    public val emptyFirstPage: LiveData<Boolean>
        get() = _emptyFirstPage

    public val pagingState: LiveData<NetworkState>
        get() = _pagingState

    public val products: LiveData<PagedList<ProductUiModel>>
        get() = _products

    public val trackingState: LiveData<TrackingData>
        get() = _trackingState

    /**
     * Enables or disables the sort option of the search header.
     * @param isEnabled Boolean specifying whether or not the sorting option is available.
     */
    private fun allowSorting(isEnabled: Boolean) {
        // init sets model just before currentHeaderUiModel, so this check keeps the lateinit from
        // being read before init.
        if (model != null) {
            currentHeaderUiModel.withSort = isEnabled
            _headerUiModel.postValue(currentHeaderUiModel)
        }
    }

    /**
     * Sets model and header synchronously, and the flags, header tabs and product list then follow
     * asynchronously.
     */
    fun init(model: ShopDetailShelveUiModel) {
        this.model = model
        currentHeaderUiModel = model.asHeaderUiModel()
        getFwfValues(model)
    }

    private fun getFwfValues(model: ShopDetailShelveUiModel) {
        viewModelScope.launch {
            // If there is no shop the coroutine stops here, and no flags, tabs or product list are
            // set up.
            val shop = shopDetailExtendedRepository.getShop() ?: return@launch
            val fwfValues = shelveDetailFwfManager.getFwfValues(model, shop.businessType.value)
            setFlags(fwfValues)
            val disablePrice = fwfValues.safeValue(SHOP_DETAIL_DISABLEPRICE, false)
            val showMoreProducts = fwfValues.safeValue(SECTION_DETAILS_MORE_PRODUCTS, false)
            // For example, flag true gives span 3 and load sizes 44/22, and flag false gives span
            // 2 and 40/20.
            _spanCount.value = if (showMoreProducts) MORE_PRODUCT_SPAN else DEFAULT_SPAN
            // setFlags has already set withSort, so the header posted with tabs carries the sort
            // setting.
            initHeaderViewModel()
            initProductsList(model, showMoreProducts, disablePrice)
        }
    }

    /**
     * Returns the stored value when the key exists, else defaultValue, so an empty flag map yields
     * false for every flag.
     */
    private fun <K, V> Map<K, V>.safeValue(key: K, defaultValue: V): V =
        if (this.containsKey(key)) this[key]!! else defaultValue

    private fun setFlags(fwfValues: Map<ShelveDetailFlags, Boolean>) {
        mNoResultSuggestions = fwfValues.safeValue(SHOP_DETAILS_NO_RESULTS_SUGGESTION, false)
        allowSorting(fwfValues.safeValue(SHOP_MENU_EXTENDED_SORTING, false))
        _hideSearchBar.value = fwfValues.safeValue(SECTION_DETAIL_HIDESEARCHBAR, false)
    }

    /**
     * Stores the price and more-products flags that getProductList reads when building the value
     * object.
     */
    @VisibleForTesting
    public fun initProductsList(
        model: ShopDetailShelveUiModel,
        showMoreProducts: Boolean,
        hidePrice: Boolean
    ) {
        mHidePrice = hidePrice
        this.showMoreProducts = showMoreProducts
        getProductList(model)
    }

    private fun initHeaderViewModel() {
        model?.let { shelveModel ->
            launchTaskViewModel {
                val uiModel = currentHeaderUiModel
                // Tabs are fetched only when the shelve was not opened from search; otherwise the
                // header keeps the tabs from asHeaderUiModel.
                if (!shelveModel.fromSearch()) {
                    uiModel.tabs = getShelveSectionsForTabs().asSectionTabsItems()
                }
                _headerUiModel.postValue(uiModel)
            }
        }
    }

    /**
     * Every call builds a fresh factory and adds new sources to the mediators, and it runs again
     * on each tab click.
     */
    private fun getProductList(model: ShopDetailShelveUiModel) {
        viewModelScope.launch {
            val vo = model.asValueObject().apply {
                showMoreProducts = this@ShopDetailShelveViewModel.showMoreProducts
                hidePrice = mHidePrice
                adultUser = isAdultUser()
            }
            dataSourceFactory = ShopDetailShelveDataSourceFactory(vo, shopDetailExtendedRepository, viewModelScope)
            // Reapplies the earlier sort so that a rebuilt list keeps the user's order.
            currentSortOption?.let { dataSourceFactory?.updateSort(it.sortingData) }
            // Hands the new factory to the inherited initState before its initialLoading,
            // networkState and emptyFirstResult are observed below.
            internalInitState(dataSourceFactory!!)
            // The more-products layout asks for slightly larger first and later pages: 44 and 22
            // instead of 40 and 20.
            val (initialLoadSize, pageSize) = when (showMoreProducts) {
                true -> INITIAL_LOAD_SIZE_MORE to PAGE_SIZE_MORE
                else -> INITIAL_LOAD_SIZE to PAGE_SIZE
            }
            val products = dataSourceFactory!!.pagedList(initialLoadSize, pageSize)
            _products.observeLiveData(products)
            // Only the loading flag of the initial load state reaches the loading LiveData.
            _initialLoading.observeLiveData(initialLoading) { it.loading }
            _pagingState.observeLiveData(networkState)
            _emptyFirstPage.observeLiveData(emptyFirstResult)
        }
    }

    /**
     * False when no shop is found; otherwise the country's age restriction decides through the age
     * validation source.
     */
    private suspend fun isAdultUser(): Boolean {
        return shopDetailExtendedRepository.getShop()
            ?.let { ageValidationDataSource.isAdultUser(it.country.ageRestriction) } ?: false
    }

    private fun internalInitState(dataSourceFactory: ShopDetailShelveDataSourceFactory) {
        initState(dataSourceFactory)
        // switchMap follows whichever data source the factory currently exposes, so only the
        // current source's tracking data arrives.
        _trackingState.addSource(
            Transformations.switchMap(dataSourceFactory.source) { it.trackingData }
        ) {
            // Search tracking data goes to observers of trackingState, and all other data is sent
            // straight to the inherited track.
            if (it.isSearch()) {
                _trackingState.value = it
            } else {
                track(it)
            }
        }
    }

    /**
     * Turns the callback-style launchTaskViewModel into a suspend result by resuming the
     * continuation with the sections for the model's shop and menu.
     */
    @VisibleForTesting
    suspend fun getShelveSectionsForTabs(): List<SimpleSection> = suspendCoroutine { cont ->
        model?.let {
            launchTaskViewModel {
                cont.resume(shelveSectionsRepository.getShelveSectionsByMenuId(it.shopId, it.menuId))
            }
        }
    }

    /**
     * Adds data as a source and writes transform(value) into this mediator; a null data argument
     * adds nothing.
     */
    private fun <A, B> MediatorLiveData<A>.observeLiveData(
        data: LiveData<B>?,
        transform: (B) -> A
    ) {
        data?.run {
            addSource(this) { this@observeLiveData.value = transform(it) }
        }
    }

    /**
     * Same as above without a transform, so each value passes through unchanged.
     */
    private fun <D> MediatorLiveData<D>.observeLiveData(
        data: LiveData<D>?
    ) {
        data?.run {
            addSource(this) { this@observeLiveData.value = it }
        }
    }

    /**
     * Removes data as a source only when it is non-null.
     */
    private fun <A, B> MediatorLiveData<A>.safeRemoveSource(
        data: LiveData<B>?
    ) {
        data?.run {
            removeSource(this)
        }
    }

    /**
     * Emits the current sort, which may be null before any sort is chosen, so the dialog can show
     * the active option.
     */
    fun showSortDialog() {
        _sortOption.value = currentSortOption
    }

    /**
     * Forwarded to the current factory; before a factory exists the query is dropped.
     */
    public fun onSearch(query: String) {
        dataSourceFactory?.updateQuery(query)
    }

    /**
     * The option is stored even when no factory exists yet, and the next getProductList applies
     * it.
     */
    public fun onSort(sort: SortOptionUiModel) {
        currentSortOption = sort
        dataSourceFactory?.updateSort(sort.sortingData)
    }

    /**
     * Functions to clean the search field.
     */
    fun onCleanSearch() = onSearch(String.empty())

    /**
     * Detaches the mediators from the inherited state LiveData when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        _pagingState.safeRemoveSource(networkState)
        _initialLoading.safeRemoveSource(initialLoading)
        _emptyFirstPage.safeRemoveSource(emptyFirstResult)
    }

    /**
     * Navigation arguments. Product detail defaults to the MENU section with an empty origin, and
     * cart detail defaults to fromShopExtended = true.
     */
    sealed class UiModel {
        data class ProductDetailNavArg(
            val menuProduct: MenuProduct,
            val featured: Boolean = false,
            val reorder: Boolean = false,
            val upSelling: Boolean = false,
            val originTracking: String = String.empty(),
            val menuSectionType: ProductClickedSection = ProductClickedSection.MENU
        ) : UiModel()

        data class CartDetailNavArg(
            val reorder: Boolean = false,
            val fromShopExtended: Boolean = true
        ) : UiModel()
    }

    /**
     * Tags the model's origin tracking as HORIZONTAL_MENU before the list is rebuilt, so the new
     * value object carries that origin.
     */
    public fun reloadListOnTabsClick(model: ShopDetailShelveUiModel) {
        model.setOriginTracking(HORIZONTAL_MENU)
        // Reloading with the new states
        getProductList(model)
    }

    public fun trackSearchClicked() {
        model?.run {
            // Search clicks are reported only for shelves that were not opened from search.
            if (!fromSearch()) {
                super.trackProductSearchClicked()
            }
        }
    }

    /**
     * Span and paging sizes used by getFwfValues and getProductList; HORIZONTAL_MENU is the origin
     * set on tab reloads.
     */
    companion object {
        private const val DEFAULT_SPAN = 2
        private const val MORE_PRODUCT_SPAN = 3
        private const val INITIAL_LOAD_SIZE = 40
        private const val INITIAL_LOAD_SIZE_MORE = 44
        private const val PAGE_SIZE = 20
        private const val PAGE_SIZE_MORE = 22
        const val HORIZONTAL_MENU = "horizontal_menu"
    }
}
