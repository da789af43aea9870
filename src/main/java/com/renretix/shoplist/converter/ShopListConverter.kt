/*
 * Turns one ShopListDataEntity into the ordered list of cell models (headers, filter bar, banners,
 * carousels, swim lanes, shop cards, cuisines) that a shop-list screen renders, with one public
 * builder per screen variant. Each builder resets the shared ShopListExtrasConverter first, then
 * appends sections in a fixed order, so the order of calls is the order of the cells. Shops are
 * deduplicated, turned into cards by ShopConverter and grouped by BusinessCategoriesConverter.
 * Whitelabel switches are read once when the converter is built, while currency, country code and
 * feature-flag results are looked up again on each use.
 */
package com.renretix.shoplist.converter

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.home.helper.SwimLaneDataManager
import com.renretix.home.ui.component.cuisines.CuisinesUiModel
import com.renretix.home.ui.component.empty.EmptySearchUiModel
import com.renretix.home.ui.component.featureproduct.FeatureProductSwimLaneUiModel
import com.renretix.launcher.businesslogic.entities.fwf.LauncherFlags
import com.renretix.launcher.businesslogic.managers.LauncherSupportFlagManager
import com.renretix.models.extensions.empty
import com.renretix.models.fwf.FwfResult
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.RepeatOrderBasicInfo
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.Swimlane
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.ncr_banners.view.uimodels.BrandedBannerCarruselUIModel
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState
import com.renretix.orderstatus.view.uimodels.OrderCarouselUiModel
import com.renretix.servicecore.repositories.ConfigurationRepository
import com.renretix.shoplist.businesslogic.entities.ShopListFlags.AND_SHOPLIST_CATEGORYPILLS
import com.renretix.shoplist.businesslogic.entities.ShopListFlags.AND_SHOPLIST_SHOWFOODPICTURE
import com.renretix.shoplist.businesslogic.entities.ShopListFlags.PICKUP
import com.renretix.shoplist.businesslogic.entities.ShopListFlags.SHOPLIST_ABC_VIEW_MORE_CUISINES
import com.renretix.shoplist.businesslogic.entities.ShopListFlags.SHOPLIST_SHOW_LAST_ORDERED_PARTNERS
import com.renretix.shoplist.businesslogic.entities.ShopListFlags.SHOPLIST_SHOW_LOCAL_HERO_PARTNERS
import com.renretix.shoplist.businesslogic.managers.ShopListSupportFlagManager
import com.renretix.shoplist.cells.filterhelp.FilterHelpModel
import com.renretix.shoplist.cells.shopsheader.ShopsHeaderViewModel
import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListFwfCacheDataSource
import com.renretix.shoplist.ui.vo.ShopListDataVo
import com.renretix.shoplist.ui.vo.VerticalUIModel
import com.renretix.shoplist.view.uimodels.PickUpCardUiModel
import com.renretix.shoplist.view.uimodels.infocard.InfoCardUiModel
import org.koin.core.inject

@Suppress("LongParameterList")
@Deprecated("move to home module")
class ShopListConverter(
    private val shopConverter: ShopConverter,
    private val shopListExtrasConverter: ShopListExtrasConverter,
    private val businessCategoriesConverter: BusinessCategoriesConverter
) : PeyaKoinComponent {

    /**
     * Each injected dependency is resolved lazily by Koin on first access, so the whitelabel
     * initializers below are what first touch configurationRepository.
     */
    private val swimLaneDataManager: SwimLaneDataManager by inject()
    private val shopListSupportFlagManager: ShopListSupportFlagManager by inject()
    private val shopListFwfCacheDataSource: ShopListFwfCacheDataSource by inject()
    private val locationDataRepository: LocationDataRepository by inject()
    private val configurationRepository: ConfigurationRepository by inject()
    private val launcherSupportFlagManager: LauncherSupportFlagManager by inject()
    private val session: Session by inject()

    /**
     * The five whitelabel switches are evaluated once in the constructor and kept for the life of
     * this instance; a configuration change afterwards is not seen until a new converter is made.
     */
    private val filtersWhitelabel =
        configurationRepository.enabled("filters")
    private val featuredProductsWhitelabel =
        configurationRepository.enabled("featuredProduct")
    private val repeatOrderWhitelabel =
        configurationRepository.enabled("repeatOrder")
    private val swimLanesWhitelabel =
        configurationRepository.enabled("swimlanes")
    private val orderStatusWhitelabel =
        configurationRepository.enabled("orderStatus")

    /**
     * A getter rather than a stored value, so every build reads the repository's current currency.
     */
    private val currency: String
        get() = locationDataRepository.getCurrency()

    /**
     * Looked up in the flag cache on every access and may be null when no result is cached; it is
     * passed unchanged to the swim-lane builders.
     */
    private val fwfResultShopListLocalHeroPartners: FwfResult?
        get() = shopListFwfCacheDataSource.findResult(SHOPLIST_SHOW_LOCAL_HERO_PARTNERS.flagName)

    private val fwfResultShopListRepeatLastPartners: FwfResult?
        get() = shopListFwfCacheDataSource.findResult(SHOPLIST_SHOW_LAST_ORDERED_PARTNERS.flagName)

    /**
     * Chain screen: returns only the shop cards, with no headers, filter bar or extra sections
     * around them.
     */
    fun getChainFullList(dataModel: ShopListDataEntity): ArrayList<Any> {
        // Every public builder calls this before adding any cell, so state kept in the shared
        // extras converter by a previous build is not carried into this one.
        shopListExtrasConverter.resetExtrasIndex()

        // Duplicate shops are dropped before conversion, and TAG_SHOP_LIST goes with every convert
        // call in this class.
        val list = shopConverter.convert(
            removeRepeatedItems(dataModel.shopList),
            session.hasUserHash(),
            currency,
            TAG_SHOP_LIST,
            dataModel.channels,
            true,
            true
        )

        return ArrayList(list)
    }

    /**
     * Channels screen: converts the deduplicated shops and lets the extras converter wrap them in
     * open/closed headers, with no category name and no button.
     */
    fun getChannelsFullViewModelList(dataModel: ShopListDataEntity): ArrayList<Any> {
        shopListExtrasConverter.resetExtrasIndex()
        val list = ArrayList<Any>()

        addOpenCloseHeaders(
            list,
            shopConverter.convert(
                removeRepeatedItems(
                    dataModel.shopList
                ),
                session.hasUserHash(),
                currency,
                TAG_SHOP_LIST,
                dataModel.channels
            ),
            dataModel = dataModel
        )

        return list
    }

    /**
     * Cached flag result for the view-more card in the cuisines section; null when nothing is
     * cached.
     */
    val fwfResultShowAllCardInCategories: FwfResult?
        get() = shopListFwfCacheDataSource.findResult(SHOPLIST_ABC_VIEW_MORE_CUISINES.flagName)

    val fwfShowAllCardInCategories: Boolean
        get() {
            // A missing result is collapsed into a non-null Boolean by toNotNullable.
            return fwfResultShowAllCardInCategories?.isEnabled.toNotNullable()
        }

    /**
     * Launcher screen, appended in this order: verticals, repeatable orders, order-status
     * carousel, swim lanes, then the go-to-restaurants button.
     */
    fun getLauncherFullList(dataModel: ShopListDataEntity): ArrayList<Any> {
        shopListExtrasConverter.resetExtrasIndex()
        val list = ArrayList<Any>()

        populateWithVerticalsLauncher(list, dataModel, session.hasUserHash())
        addRepeatableOrders(list, dataModel.repeatableOrders)
        addOrderStatus(list, dataModel.orderInProgressList.size)
        populateWithSwimLane(list, dataModel, dataModel.showCategorizedLayout)
        addButtonGotoRestaurant(
            list,
            dataModel.showButtonGotoRestaurant,
            dataModel.countRestaurant
        )

        return list
    }

    /**
     * Vertical screen without filter help or pick-up card. When the layout is not categorized,
     * shop cards under open/closed headers come first, before the filter bar; when it is, they are
     * left out and the categorized shops are added at the end instead.
     */
    fun getOnlyVerticalFullList(dataModel: ShopListDataEntity): ArrayList<Any> {
        shopListExtrasConverter.resetExtrasIndex()
        val list = ArrayList<Any>()

        // Built once and reused by both the open/closed headers and the categorized shops, so both
        // use the same deduplicated shops.
        val data = buildCategoryData(dataModel)

        populateWithOpenCloseHeaders(
            fullList = list,
            dataModel = dataModel,
            categoryData = data,
            populate = !dataModel.showCategorizedLayout
        )

        // Adds a cell only on launcher data that has a vertical.
        populateWithVerticalHeader(list, dataModel)
        addSearchFiltersBar(
            list,
            dataModel.shopFiltersManager?.getSelectedQuantity(),
            dataModel.vertical
        )
        addBrandedBanners(list, dataModel.brandedBanners)
        addRepeatableOrders(list, dataModel.repeatableOrders)
        addOrderStatus(list, dataModel.orderInProgressList.size)
        populateWithSwimLane(list, dataModel, dataModel.showCategorizedLayout)
        populateWithFeatureProductNewVerticals(list, dataModel)
        populateWithCategorizedShops(list, dataModel, data.items)
        return list
    }

    /**
     * Search results: a categorized layout gives a grid (count header plus one shops model),
     * otherwise a list under search headers.
     */
    fun getSearchFullUiModelList(dataModel: ShopListDataEntity): ArrayList<Any> {
        shopListExtrasConverter.resetExtrasIndex()
        val list = ArrayList<Any>()
        if (dataModel.showCategorizedLayout) {
            populateResultWithGridOfShop(list, dataModel)
        } else {
            populateResultWithListOfShop(list, dataModel)
        }
        return list
    }

    /**
     * Suggestion screen: always exactly two cells, the empty-search model followed by a swim lane
     * of the given shops.
     */
    fun getSuggested(dataModel: ShopListDataEntity): ArrayList<Any> {
        shopListExtrasConverter.resetExtrasIndex()

        val list = ArrayList<Any>()
        populateWithSuggestedResult(list, dataModel.shopList)
        return list
    }

    /**
     * Main vertical screen. Compared with getOnlyVerticalFullList it adds filter help and a
     * pick-up card and leaves out the vertical header, repeatable orders and order status.
     */
    fun getVerticalFullList(dataModel: ShopListDataEntity): ArrayList<Any> {
        shopListExtrasConverter.resetExtrasIndex()
        val list = ArrayList<Any>()

        val data = buildCategoryData(dataModel)

        val shouldPopulateOpenCloseHeaders = !dataModel.showCategorizedLayout
        // Filter help is only possible when open/closed headers are shown (non-categorized layout)
        // and the data model's filter-help flag is on.
        val shouldPopulateFilterHelp = shouldPopulateOpenCloseHeaders && dataModel.fwfFilterHelp

        populateWithOpenCloseHeaders(list, dataModel, data, shouldPopulateOpenCloseHeaders)
        // Runs right after the headers, so its insert index counts only the header and shop cells
        // already in the list.
        populateWithCellFilterHelp(list, shouldPopulateFilterHelp)

        val quantityFilterSelected =
            dataModel.shopFiltersManager?.getSelectedQuantity()
        // A null filters manager gives a null count, which is not equal to 0, so the pick-up card
        // is then skipped as if filters were applied.
        val isUnselected = quantityFilterSelected == WITHOUT_FILTER_SELECTED

        addSearchFiltersBar(
            list,
            quantityFilterSelected,
            dataModel.vertical
        )

        addBrandedBanners(list, dataModel.brandedBanners)

        populateWithPickUpCard(
            fullList = list,
            withPickUp = dataModel.withPickUp,
            withoutFilters = isUnselected && data.hasNotCategorySelected
        )

        populateWithSwimLane(list, dataModel, dataModel.showCategorizedLayout)
        populateWithFeatureProductNewVerticals(list, dataModel)
        populateWithCategorizedShops(list, dataModel, data.items)

        return list
    }

    /**
     * Empty-result screen for a vertical: only the filter bar and the empty-result swim lanes.
     */
    fun getVerticalNotResult(dataModel: ShopListDataEntity): ArrayList<Any> {
        shopListExtrasConverter.resetExtrasIndex()
        val hasNotCategorySelected =
            !dataModel.shopFiltersManager.filterPreference.hasSelectedCategoryWithName().toNotNullable()

        val list = ArrayList<Any>()
        addSearchFiltersBar(
            list,
            dataModel.shopFiltersManager.getSelectedQuantity(),
            dataModel.vertical
        )
        addSwimLanesEmptyResult(
            list,
            dataModel.swimLanes,
            dataModel.vertical,
            currency,
            locationDataRepository.getCountryCode() ?: "",
            dataModel.channels,
            hasNotCategorySelected,
            dataModel.featureProductNewLayout,
            dataModel.fwfLastPartner,
            dataModel.fwfShowLastOrderedPartners,
            dataModel.fwfLocalHeroPartners
        )

        return list
    }

    /**
     * The add overloads are chosen by the argument's static type: feature-product lanes, cuisines
     * and anything else each go to their own extras-converter method.
     */
    private fun add(
        uiModelCollection: ArrayList<Any>,
        featureProductSwimLaneUiModel: FeatureProductSwimLaneUiModel
    ) {
        shopListExtrasConverter.addSwimLaneFeatureNewVertical(
            uiModelCollection,
            featureProductSwimLaneUiModel
        )
    }

    private fun add(
        uiModelCollection: ArrayList<Any>,
        model: Any?
    ) {
        shopListExtrasConverter.add(uiModelCollection, model)
    }

    private fun add(
        uiModelCollection: ArrayList<Any>,
        cuisinesUiModel: CuisinesUiModel
    ) {
        shopListExtrasConverter.addCuisine(uiModelCollection, cuisinesUiModel)
    }

    private fun addBrandedBanners(listToModify: ArrayList<Any>, banners: List<BrandedBanner>) {
        // An empty banner list adds no carousel cell.
        if (banners.isNotEmpty()) {
            add(listToModify, BrandedBannerCarruselUIModel(banners))
        }
    }

    private fun addButtonGotoRestaurant(
        listToModify: ArrayList<Any>,
        showButtonGotoRestaurant: Boolean,
        countRestaurant: Int
    ) {
        shopListExtrasConverter.addButtonGotoRestaurant(
            listToModify,
            showButtonGotoRestaurant,
            countRestaurant
        )
    }

    /**
     * The when clause only exists so the compiler smart-casts cuisines to CuisinesUiModel and
     * picks the cuisine overload; both branches call add, but they reach different
     * extras-converter methods. Null items take the generic overload.
     */
    private fun addCuisines(uiModelCollection: ArrayList<Any>, collectionData: List<Any?>) {
        for (item in collectionData) {
            when (item) {
                is CuisinesUiModel -> add(uiModelCollection, item)
                else -> add(uiModelCollection, item)
            }
        }
    }

    /**
     * Defaults mean no category title and no button; the channels screen relies on them.
     */
    private fun addOpenCloseHeaders(
        listToModify: ArrayList<Any>,
        restaurantViewModels: ArrayList<InfoCardUiModel>,
        categoryName: String = String.empty(),
        shouldShowButton: Boolean = false,
        dataModel: ShopListDataEntity
    ) {
        shopListExtrasConverter.addOpenClosedHeaders(
            listToModify,
            restaurantViewModels,
            categoryName,
            shouldShowButton,
            dataModel
        )
    }

    /**
     * All four conditions must hold: whitelabel on, at least one order in progress, and both
     * order-status module and cards enabled. With zero orders in progress no carousel is added.
     */
    private fun addOrderStatus(listToModify: ArrayList<Any>, totalOrderInProgress: Int) {
        if (orderStatusWhitelabel && totalOrderInProgress > 0 &&
            OrderStatusFlagState.isOrderStatusModuleEnabled &&
            OrderStatusFlagState.isOrderStatusCardsEnabled
        ) {
            add(listToModify, OrderCarouselUiModel())
        }
    }

    private fun addRepeatableOrders(
        listToModify: ArrayList<Any>,
        repeatableOrders: List<RepeatOrderBasicInfo>?
    ) {
        // When this launcher flag is on, the repeat-order section is left out even with whitelabel
        // on and orders present.
        val restHomePlacedOrdered = launcherSupportFlagManager.isEnable(LauncherFlags.REST_HOME_PLACE_ORDERED.value)
        // Null and empty order lists are both skipped.
        if (repeatOrderWhitelabel && !restHomePlacedOrdered && !repeatableOrders.isNullOrEmpty()) {
            shopListExtrasConverter.addRepeatableOrders(listToModify, repeatableOrders)
        }
    }

    private fun addSearchFiltersBar(
        listToModify: ArrayList<Any>,
        selectedRefineOptions: Int?,
        vertical: Vertical?
    ) {
        // The whitelabel filter switch goes to the extras converter along with the count and
        // vertical.
        shopListExtrasConverter.addSearchFiltersBarCell(
            listToModify,
            selectedRefineOptions,
            vertical,
            filtersWhitelabel
        )
    }

    private fun addSearchHeaders(
        listToModify: ArrayList<Any>,
        restaurantViewModels: ArrayList<InfoCardUiModel>,
        vertical: VerticalUIModel,
        dataModel: ShopListDataEntity
    ) {
        // Shop count and applied-filter count come from the data model, so the header can show
        // totals.
        shopListExtrasConverter.addSearchHeaders(
            listToModify,
            restaurantViewModels,
            vertical,
            dataModel.shopsQuantity,
            dataModel.quantityFilterApplied
        )
    }

    private fun addSwimLanes(
        listToModify: ArrayList<Any>,
        swimLaneSetting: SwimLaneSetting,
        dataModel: ShopListDataEntity
    ) {
        // A null or empty lane list adds nothing, and the cached flag results are not passed on.
        if (!swimLaneSetting.swimLanes.isNullOrEmpty()) {
            shopListExtrasConverter.addSwimLaneCell(
                listToModify,
                swimLaneSetting,
                dataModel,
                fwfResultShopListRepeatLastPartners,
                fwfResultShopListLocalHeroPartners
            )
        }
    }

    /**
     * Passes both the data model's Boolean flags and the cached FwfResult objects, so the extras
     * converter gets each partner lane switch in both forms.
     */
    private fun addSwimLanesEmptyResult(
        listToModify: ArrayList<Any>,
        swimLanes: List<Swimlane>?,
        vertical: Vertical?,
        currency: String,
        countryCodeISO3: String,
        channels: List<Channel>?,
        hasNotCategorySelected: Boolean,
        featuredProductsNewLayout: Boolean,
        fwfLastPartners: Boolean,
        fwfShowLastOrderedPartners: Boolean,
        fwfLocalHeroPartners: Boolean
    ) {
        // Null or empty lanes add no cells, so the empty-result screen then holds only the filter
        // bar.
        if (!swimLanes.isNullOrEmpty()) {
            shopListExtrasConverter.addSwimlaneCellEmptyResult(
                listToModify,
                swimLanes,
                countryCodeISO3,
                vertical,
                currency,
                channels,
                hasNotCategorySelected,
                swimLanesWhitelabel,
                featuredProductsWhitelabel,
                featuredProductsNewLayout,
                fwfLastPartners,
                fwfShowLastOrderedPartners,
                fwfResultShopListRepeatLastPartners,
                fwfLocalHeroPartners,
                fwfResultShopListLocalHeroPartners
            )
        }
    }

    private fun addVerticalHeader(listToModify: ArrayList<Any>, vertical: Vertical) {
        shopListExtrasConverter.addVerticalHeader(listToModify, vertical)
    }

    /**
     * A category counts as selected only when the filter preference reports one with a name; a
     * missing name becomes an empty string.
     */
    private fun buildCategoryData(dataModel: ShopListDataEntity): CategoryData {
        val hasNotCategorySelected =
            !dataModel.shopFiltersManager.filterPreference.hasSelectedCategoryWithName().toNotNullable()
        val categoryName = dataModel.shopFiltersManager.filterPreference.selectedCategoryName.orEmpty()
        return CategoryData(
            categoryName = categoryName,
            items = removeRepeatedItems(dataModel.shopList),
            hasNotCategorySelected = hasNotCategorySelected
        )
    }

    /**
     * Same conversion as the channels screen, used for the list form of search results.
     */
    private fun mapShopOfListUiModel(dataModel: ShopListDataEntity): ArrayList<InfoCardUiModel> {
        return shopConverter.convert(
            removeRepeatedItems(dataModel.shopList),
            session.hasUserHash(),
            currency,
            TAG_SHOP_LIST,
            dataModel.channels
        )
    }

    private fun populateCategorizedSearchLayout(
        fullList: ArrayList<Any>,
        dataModel: ShopListDataEntity
    ) {
        // Inserted at index 0 so the count header sits above anything already in the list.
        fullList.add(
            0,
            ShopsHeaderViewModel(
                dataModel.verticalUIModel,
                dataModel.shopsQuantity,
                isSearch = true,
                quantityFilterApplied = dataModel.quantityFilterApplied
            )
        )
    }

    private fun populateResultWithGridOfShop(
        fullList: ArrayList<Any>,
        dataModel: ShopListDataEntity
    ) {
        populateCategorizedSearchLayout(fullList, dataModel)
        // The whole grid is a single model built from the data model.
        fullList.add(businessCategoriesConverter.getShopUiModel(dataModel))
    }

    private fun populateResultWithListOfShop(
        fullList: ArrayList<Any>,
        dataModel: ShopListDataEntity
    ) {
        // Without a vertical UI model no search headers or shop cards are added, and the list
        // stays empty.
        dataModel.verticalUIModel?.let {
            addSearchHeaders(
                fullList,
                mapShopOfListUiModel(dataModel),
                it,
                dataModel
            )
        }
    }

    private fun populateWithCategorizedShops(
        uiModelCollection: ArrayList<Any>,
        dataModel: ShopListDataEntity,
        items: List<Shop>
    ) {
        // Nothing is added unless the layout is categorized, which is the opposite case from the
        // open/closed headers.
        if (dataModel.showCategorizedLayout) {
            val fwfResult = shopListFwfCacheDataSource.findResult(AND_SHOPLIST_CATEGORYPILLS.flagName)
            // Only the exact variation name "Variation1" selects the by-shop order; any other
            // variation or a missing result gives the cuisines-first order.
            val showByShop = fwfResult?.variation == "Variation1"

            // The vertical is set only when present, so the value object's own default stays when
            // the data model has none.
            val vo = ShopListDataVo(items, dataModel.businessCategories).apply {
                dataModel.vertical?.let {
                    vertical = it
                }
                enablePaymentMethodInfoCard = dataModel.enablePaymentMethodInfoCard
            }

            businessCategoriesConverter.getCategoriesAndShop(
                vo,
                showByShop,
                onResult = { cuisines, shopsData, shopsCounter ->

                    if (cuisines.isNotEmpty()) {
                        // The category-pills result is tracked only when at least one cuisine came
                        // back.
                        shopListSupportFlagManager.trackResult(AND_SHOPLIST_CATEGORYPILLS)
                    }

                    if (showByShop) {
                        add(uiModelCollection, shopsCounter)
                        addCuisines(uiModelCollection, cuisines)
                    } else {
                        addCuisines(uiModelCollection, cuisines)
                        add(uiModelCollection, shopsCounter)
                    }

                    add(uiModelCollection, shopsData)
                },
                // No shop is left in the picked category: no cells are added.
                clear = {}
            )
        }
    }

    /**
     * The help cell becomes the fifteenth entry (index 14). The list must already hold more than
     * 14 cells, so with exactly 14 or fewer nothing is inserted; with 20 cells the old fifteenth
     * cell moves to sixteenth.
     */
    private fun populateWithCellFilterHelp(fullList: ArrayList<Any>?, populate: Boolean = true) {
        if (populate) {
            val model = FilterHelpModel()
            fullList?.let { list ->
                if (list.size > POSITION_FIFTEEN) list.add(POSITION_FIFTEEN, model)
            }
        }
    }

    private fun populateWithFeatureProductNewVerticals(
        uiModelCollection: ArrayList<Any>,
        dataModel: ShopListDataEntity
    ) {
        // Lanes are requested even when the new-vertical switch below is off; only adding them
        // depends on it.
        val listFeaturedProducts =
            swimLaneDataManager.getSwimLaneOfFeatureProduct(
                dataModel.swimLanes,
                dataModel.vertical,
                featuredProductsWhitelabel,
                dataModel.featureProductNewLayout,
                currency,
                locationDataRepository.getCountryCode() ?: ""
            )

        if (dataModel.enableFeatureProductNewVertical && listFeaturedProducts.isNotEmpty()) {
            // Each lane goes through add, so its static type picks the overload.
            for (featuredProduct in listFeaturedProducts) {
                add(uiModelCollection, featuredProduct)
            }
        }
    }

    private fun populateWithOpenCloseHeaders(
        fullList: ArrayList<Any>,
        dataModel: ShopListDataEntity,
        categoryData: CategoryData,
        populate: Boolean
    ) {
        if (populate) {
            // Destructured in declaration order: name, shops, then whether no category is
            // selected.
            val (categoryName, itemsList, hasNotCategorySelected) = categoryData
            val items = removeRepeatedItems(itemsList)
            // The food-picture flag is tracked only when the first shop carries an info card.
            if (items.isNotEmpty() && items.first().infoCard != null) {
                shopListSupportFlagManager.trackResult(AND_SHOPLIST_SHOWFOODPICTURE)
            }
            addOpenCloseHeaders(
                fullList,
                shopConverter.convert(
                    items,
                    session.hasUserHash(),
                    currency,
                    TAG_SHOP_LIST,
                    dataModel.channels
                ),
                categoryName,
                shouldShowButton = !hasNotCategorySelected,
                dataModel
            )
        }
    }

    private fun populateWithPickUpCard(
        fullList: ArrayList<Any>,
        withPickUp: Boolean,
        withoutFilters: Boolean
    ) {
        // The flag is read before the other conditions are checked, so it is looked up on every
        // call.
        val isEnablePickUpFlag = shopListFwfCacheDataSource.isEnableFlag(PICKUP.flagName)
        if (withPickUp && isEnablePickUpFlag && withoutFilters) {
            add(fullList, PickUpCardUiModel())
        }
    }

    private fun populateWithSuggestedResult(fullList: ArrayList<Any>, shops: List<Shop>?) {
        // A null shop list becomes an empty lane rather than skipping the cell.
        val model = swimLaneDataManager.asSwimLaneShopUiModel(shops = shops.orEmpty())
        fullList.add(EmptySearchUiModel())
        fullList.add(model)
    }

    private fun populateWithSwimLane(
        fullList: ArrayList<Any>,
        dataModel: ShopListDataEntity,
        showCategorizedLayout: Boolean = false
    ) {

        // Missing cached results are collapsed to plain Booleans before they are packed into the
        // swim-lane setting; the raw results are still passed on separately by addSwimLanes.
        val fwfLastOrderedPartnerEnabled = fwfResultShopListRepeatLastPartners?.isEnabled.toNotNullable()
        val fwfLocalHeroPartnerEnabled = fwfResultShopListLocalHeroPartners?.isEnabled.toNotNullable()

        addSwimLanes(
            fullList,
            dataModel.asSwimLaneSetting(
                isoCode3 = locationDataRepository.getCountryCode() ?: String.empty(),
                currency = currency,
                swimLanesWhiteLabel = swimLanesWhitelabel,
                featuredProductsWhiteLabel = featuredProductsWhitelabel,
                showCategorizedLayout = showCategorizedLayout,
                showLastOrderedPartners = fwfLastOrderedPartnerEnabled,
                showLocalHeroPartners = fwfLocalHeroPartnerEnabled
            ),
            dataModel
        )
    }

    private fun populateWithVerticalHeader(fullList: ArrayList<Any>, dataModel: ShopListDataEntity) {
        if (dataModel.isLauncher) {
            dataModel.vertical?.let {
                addVerticalHeader(fullList, it)
            }
        }
    }

    private fun populateWithVerticalsLauncher(
        listToModify: ArrayList<Any>,
        dataModel: ShopListDataEntity,
        isLogged: Boolean
    ) {
        // Whether the user is logged in comes from the session hash check done by the caller.
        shopListExtrasConverter.addVerticalsLauncher(
            listToModify,
            dataModel.verticals,
            dataModel.userAlias,
            isLogged,
            dataModel.isCourierRollOut,
            dataModel.isEnableVerticalBottomSheet,
            dataModel.businessTypeToHighlightItem
        )
    }

    /**
     * LinkedHashSet drops shops equal to an earlier one and keeps first-seen order; a null list
     * gives an empty list. Example: [A, B, A, C] becomes [A, B, C].
     */
    private fun removeRepeatedItems(shopList: List<Shop>?): List<Shop> =
        shopList?.let { ArrayList(LinkedHashSet(it)) } ?: ArrayList()

    /**
     * Holds the deduplicated shops together with the selected category's name and a negated
     * selected-category flag, so the headers and categorized shops share one computation.
     */
    private data class CategoryData(
        val categoryName: String,
        val items: List<Shop>,
        val hasNotCategorySelected: Boolean
    )

    companion object {
        // Source tag passed to every ShopConverter call in this class.
        private const val TAG_SHOP_LIST = "shop_list"
        // An index, so it points at the fifteenth cell.
        private const val POSITION_FIFTEEN = 14
        // Selected-filter count meaning no filters are applied; a null count does not match it.
        private const val WITHOUT_FILTER_SELECTED = 0
    }
}
