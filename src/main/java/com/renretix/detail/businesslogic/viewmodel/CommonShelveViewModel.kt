/*
 * Base view model for shelf screens that turns user actions into navigation events on a LiveData
 * and sends analytics through two tracking managers. Most methods read the nullable model, and
 * while it is null they skip their work, though onCartClicked still posts its navigation event.
 * The track method routes each TrackingData subtype to a private method, and two of those subtypes
 * also report tagged products. Product-click and paging events fetch the shop in a coroutine on
 * viewModelScope, so they are sent after the calling handler returns. A flag limits search-click
 * tracking to one event per search, and it is cleared when a search success or failure is
 * reported.
 */
package com.renretix.detail.businesslogic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renretix.baseui.components.paging.viewmodel.BasePagedViewModel
import com.renretix.commons.flows.ncr.TagsHelper
import com.renretix.detail.businesslogic.manager.interfaces.ShelveDetailFwfManager
import com.renretix.detail.businesslogic.repository.ShopDetailExtendedRepository
import com.renretix.detail.businesslogic.tracking.manager.ShelveDetailTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.TaggedProductLoadedTrackingManager
import com.renretix.detail.entities.enums.SectionClickPlace
import com.renretix.detail.entities.tracking.TaggedProductsLoadedTrackingDataItem
import com.renretix.detail.entities.tracking.TrackingData
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.detail.entities.ui.header.tabs.HeaderTabsUiModel
import com.renretix.detail.entities.ui.shelve.LocalSuggestionUiModel
import com.renretix.detail.entities.ui.shelve.ShopDetailShelveUiModel
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.product.beforePriceCampaign
import com.renretix.models.models.shopping.product.discountCampaign
import com.renretix.models.models.shopping.product.freeShippingFeeCampaign
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

abstract class CommonShelveViewModel(
    protected val shopDetailExtendedRepository: ShopDetailExtendedRepository,
    private val trackingManager: ShelveDetailTrackingManager,
    protected val shelveDetailFwfManager: ShelveDetailFwfManager,
    private val taggedProductLoadedTrackingManager: TaggedProductLoadedTrackingManager
): BasePagedViewModel() {
    /**
     * No code in this class assigns this, so until a subclass does, every method that reads it
     * sends no tracking and posts no product navigation.
     */
    protected var model: ShopDetailShelveUiModel? = null

    /**
     * Writes use value rather than postValue, so every public handler that posts here must be
     * called on the main thread.
     */
    private val _ui: MutableLiveData<ShopDetailShelveViewModel.UiModel> = MutableLiveData()
    val ui: LiveData<ShopDetailShelveViewModel.UiModel>
        get() = _ui

    // Resolved lazily from the Koin root scope
    private val tagsHelper: TagsHelper by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<TagsHelper>()
    }

    /**
     * Tracking runs before navigation, but the navigation event is posted even when model is null
     * and the tracking call did nothing.
     */
    fun onCartClicked() {
        trackCartClicked()
        _ui.value = ShopDetailShelveViewModel.UiModel.CartDetailNavArg()
    }

    private fun trackCartClicked() {
        model?.apply {
            val section = if(this.fromSearch()) {
                ProductClickedSection.SEARCH
            } else {
                ProductClickedSection.SECTION_DETAILS
            }

            trackingManager.trackCartClicked(shopId.toString(), section)
        }
    }

    /**
     * The parameter shadows the model property, so the property is copied to newModel; inside
     * apply, the bare name model still means the clicked product, which supplies menuProduct.
     */
    fun onProductClicked(model: ProductUiModel) {
        trackProductClicked(model)
        val newModel = this.model
        newModel?.apply {
            // A search origin gives SEARCH; otherwise an origin equal to VIEW_ALL_SECTIONS_LIST
            // gives SECTION_DETAILS, and any other origin gives VIEW_ALL. The click tracking only
            // chooses between SEARCH and SECTION_DETAILS, so for a view-all origin the navigation
            // section and the tracked section differ.
            val section = if(this.fromSearch()) {
                ProductClickedSection.SEARCH
            } else {
                if (this.originTracking == SectionClickPlace.VIEW_ALL_SECTIONS_LIST.toString()) {
                    ProductClickedSection.SECTION_DETAILS
                } else {
                    ProductClickedSection.VIEW_ALL
                }
            }

            _ui.value =
                ShopDetailShelveViewModel
                    .UiModel.ProductDetailNavArg(
                        menuProduct = model.menuProduct,
                        originTracking = this.originTracking,
                        menuSectionType = section
                    )
        }
    }

    /**
     * The only caller passes just productModel, so the search flags stay false and productSearched
     * stays empty.
     */
    private fun trackProductClicked(
        productModel: ProductUiModel,
        searchIsSuggested: Boolean = false,
        searchIsOrganic: Boolean = false,
        productSearched: String = String.empty()
    ) {
        viewModelScope.launch {
            // The model is read when the coroutine runs, not at click time; if the shop or the
            // model is null by then, no event is sent.
            val shop = shopDetailExtendedRepository.getShop()
            shop?.apply {
                model?.let {
                    val section = if(it.fromSearch()) {
                        ProductClickedSection.SEARCH
                    } else {
                        ProductClickedSection.SECTION_DETAILS
                    }
                    trackingManager.trackProductClicked(
                        shop = this,
                        productModel = productModel,
                        upsellingItem = false,
                        sectionHasPhoto = false,
                        searchIsSuggested = searchIsSuggested,
                        searchIsOrganic = searchIsOrganic,
                        productSearched = productSearched,
                        productClickedSection = section
                    )
                }
            }
        }
    }

    /**
     * Subtypes not listed here are ignored. suggestionUiModel is used only for search success and
     * failure, and productsSuggested is used only for failure.
     */
    protected fun track(
        data: TrackingData,
        suggestionUiModel: LocalSuggestionUiModel? = null,
        productsSuggested: List<ProductUiModel>? = null
    ) {
        if(data is TrackingData.Paging) {
            trackShopDetailsExpandedPaging(data)
        } else if(data is TrackingData.SearchSuccess) {
            trackProductSearchSuccess(data, suggestionUiModel)
            // Tagged-product tracking is sent after the search event and only when the data
            // carries loaded products.
            val productsLoaded = data.productsLoaded
            if(productsLoaded != null) {
                trackTaggedProductsLoaded(productsLoaded)
            }
        } else if(data is TrackingData.SearchFailed) {
            trackProductSearchFailed(data, suggestionUiModel, productsSuggested)
        } else if (data is TrackingData.SearchLoaded) {
            trackProductSearchLoaded(data)
        } else if (data is TrackingData.SectionDetailLoaded) {
            trackSectionDetailsLoaded(data)
            val productsLoaded = data.productsLoaded
            if(productsLoaded != null) {
                trackTaggedProductsLoaded(productsLoaded)
            }
        } else if (data is TrackingData.SortingUpdated) {
            trackSectionDetailsUpdated(data)
        }
    }

    private fun trackSectionDetailsUpdated(data: TrackingData.SortingUpdated) {
        // The two counts are joined with a comma and no space; for example, 20 shown out of 57 on
        // the server gives "20,57".
        val shopItemsQuantity = "${data.showingTotalProducts},${data.serverTotalProducts}"
        model?.run {
            trackingManager.trackSectionDetailsUpdated(
                shopId = shopId.toString(),
                sectionName = simpleMenuSection.name,
                shopItemsQuantity = shopItemsQuantity,
                sectionDetailOrigin = originTracking,
                productCategoryIndex = categoryIndex,
                searchQuery = data.searchQuery,
                selectedSorting = data.selectedSort
            )
        }
    }

    private fun trackSectionDetailsLoaded(data: TrackingData.SectionDetailLoaded) {
        val shopItemsQuantity = "${data.showingTotalProducts},${data.serverTotalProducts}"

        // A missing product list yields no ids, but the section-loaded event is still sent, with
        // an empty id list.
        val ids = data.productsLoaded?.menuProducts?.map {
            it.id
        } ?: emptyList()

        // The ids are capped at MAX_ITEMS_TRACKING: 25 ids send the first 10, and 3 ids send all
        // 3. subList returns a view over ids, not a copy.
        val list = ids.subList(
            0,
            if (ids.size <= MAX_ITEMS_TRACKING) ids.size else MAX_ITEMS_TRACKING
        )

        model?.run {
            trackingManager.trackSectionDetailsLoaded(
                shopId = shopId.toString(),
                categoryId = sectionId.toString(),
                isDarkStore = isDarkstore,
                businessType = businessType,
                sectionName = simpleMenuSection.name,
                shopItemsQuantity = shopItemsQuantity,
                sectionDetailOrigin = originTracking,
                productCategoryIndex = categoryIndex,
                sectionImageType = sectionImageType,
                contentIds = list
            )
        }
    }

    private fun trackProductSearchSuccess(data: TrackingData.SearchSuccess, suggestionUiModel: LocalSuggestionUiModel?) {
        model?.let {
            val section = if(it.fromSearch()) {
                ProductClickedSection.SEARCH
            } else {
                ProductClickedSection.SECTION_DETAILS
            }

            // These arguments are positional, so their order must match the manager's parameter
            // order exactly.
            trackingManager.trackProductSearchSuccess(
                it.shopId.toString(),
                it.isDarkstore,
                it.businessType,
                it.simpleMenuSection.name,
                data.shopItemsQuantity,
                it.originTracking,
                it.categoryIndex,
                data.productSearched,
                data.searchIsSuggested,
                data.searchIsOrganic,
                data.selectedSorting,
                section,
                suggestionUiModel
            )
        }
        // This is cleared even when model is null, so the next search click can be tracked again.
        productSearchClickedTracked = false
    }

    private fun trackProductSearchLoaded(data: TrackingData.SearchLoaded) {
        model?.let {
            trackingManager.trackProductSearchLoaded(
                shopId = data.shopId.toString(),
                isDarkStore = it.isDarkstore,
                businessType = it.businessType,
                suggestedSearchList = data.suggestedSearchList,
                organic = data.organic
            )
        }
    }

    /**
     * loadedProducts is passed to the manager as the suggested products for the failed search.
     */
    private fun trackProductSearchFailed(data: TrackingData.SearchFailed, suggestion: LocalSuggestionUiModel?, loadedProducts: List<ProductUiModel>?) {
        model?.apply {
            val section = if(this.fromSearch()) {
                ProductClickedSection.SEARCH
            } else {
                ProductClickedSection.SECTION_DETAILS
            }

            trackingManager.trackProductSearchFailed(
                shopId = shopId.toString(),
                isDarkStore = isDarkstore,
                businessType = businessType,
                sectionName = simpleMenuSection.name,
                shopItemsQuantity = data.shopItemsQuantity,
                productCategoryIndex = categoryIndex,
                productSearched = data.productSearched,
                searchIsSuggested = data.searchIsSuggested,
                searchIsOrganic = data.searchIsOrganic,
                productSection = section,
                suggestedResult = suggestion,
                productsSuggested = loadedProducts
            )
        }
        // This resets the one-per-search guard, in the same way as after a search success.
        productSearchClickedTracked = false
    }

    /**
     * The shop is fetched asynchronously, as in click tracking, and the event is dropped if either
     * the shop or the model is null.
     */
    private fun trackShopDetailsExpandedPaging(data: TrackingData.Paging) {
        viewModelScope.launch {
            val shop = shopDetailExtendedRepository.getShop()
            shop?.apply {
                model?.apply {
                    val section = if(this.fromSearch()) {
                        ProductClickedSection.SEARCH
                    } else {
                        ProductClickedSection.SECTION_DETAILS
                    }

                    trackingManager.trackShopDetailsExpandedPaging(
                        shop = shop,
                        productClickedSection = section,
                        textSearched = data.textSearched,
                        listCount = data.showingItems,
                        serverCount = data.serverCount,
                        pageSize = data.pageSize,
                        currentPage = data.currentPage
                    )
                }
            }
        }
    }

    /**
     * The campaign data is built from data.menuProducts, while the model supplies only the shop id
     * and shop name.
     */
    private fun trackTaggedProductsLoaded(data: TrackingData.CampaignsProductsLoaded) {
        model?.let {

            val taggedProducts = data.menuProducts.map { menuProduct ->
                val beforePriceCampaignItem = menuProduct.beforePriceCampaign
                val productPrice = menuProduct.price
                // The before-price campaign is reported only when tagsHelper accepts it for the
                // product's price; otherwise it is null. The delivery-fee campaign, discount
                // campaign and tags are passed unchanged.
                val beforeCampaignItemToTrack = if(tagsHelper.canShowBeforePrice(beforePriceCampaignItem, productPrice))
                    menuProduct.beforePriceCampaign
                else
                    null
                TaggedProductsLoadedTrackingDataItem(
                    productId = menuProduct.id.toString(),
                    beforePriceCampaign = beforeCampaignItemToTrack,
                    deliveryFeeCampaign = menuProduct.freeShippingFeeCampaign,
                    discountCampaign = menuProduct.discountCampaign,
                    tags = menuProduct.campaignTags
                )
            }

            taggedProductLoadedTrackingManager.trackTaggedProductsLoaded(
                shopId = it.shopId.toString(),
                shopName = it.shopName,
                origin = data.origin,
                menuProducts = taggedProducts
            )
        }
    }

    /**
     * This needs no model, so it is sent even before one is set; the tab position is sent as a
     * string.
     */
    fun trackProductCategoryClicked(uiModel: HeaderTabsUiModel) {
        trackingManager.trackProductCategoryClicked(
            productCategory = uiModel.name,
            productCategoryIndex = uiModel.position.toString()
        )
    }

    /*
    this variable is true once the search click has been tracked; it is reset after a search
    success or failure, so the click is tracked at most once per search
     */
    private var productSearchClickedTracked: Boolean = false

    /**
     * Nothing is sent and the flag stays false while model is null, so the first click after a
     * model is set can still be tracked.
     */
    fun trackProductSearchClicked() {
        model?.let{ itBusiness ->
            if (!productSearchClickedTracked) {
                trackingManager.trackProductSearchClicked(
                    shopId = itBusiness.shopId.toString(),
                    isDarkStore = itBusiness.isDarkstore,
                    businessType = itBusiness.businessType,
                    sectionName = itBusiness.simpleMenuSection.name
                )
                productSearchClickedTracked = true
            }
        }
    }

    companion object {
        /**
         * This caps how many product ids the section-loaded event carries.
         */
        private const val MAX_ITEMS_TRACKING = 10
        /**
         * As companion members these are shared by every instance and outlive any single view
         * model; this class neither reads nor writes them.
         */
        var mHidePrice = false
        var mNoResultSuggestions = false
    }
}
