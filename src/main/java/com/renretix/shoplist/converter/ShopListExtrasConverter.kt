package com.renretix.shoplist.converter

import com.renretix.home.helper.SwimLaneDataManager
import com.renretix.home.ui.component.cuisines.CuisinesUiModel
import com.renretix.home.ui.component.featureproduct.FeatureProductSwimLaneUiModel
import com.renretix.home.extension.isNewVerticals
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.RepeatOrderBasicInfo
import com.renretix.models.models.shopping.shop.Swimlane
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.shoplist.cells.launcher.GotoRestaurantUiModel
import com.renretix.shoplist.cells.launcher.RepeatableOrdersUiModel
import com.renretix.shoplist.cells.launcher.VerticalHeaderUiModel
import com.renretix.shoplist.cells.launcher.VerticalsLauncherUiModel
import com.renretix.home.ui.component.search.SearchLauncherUiModel
import com.renretix.shoplist.cells.shopsheader.ShopsHeaderViewModel
import com.renretix.shoplist.cells.swimlane.SwimlaneViewModel
import com.renretix.shoplist.ui.vo.VerticalUIModel
import com.renretix.shoplist.view.uimodels.SearchFiltersBarUiModel
import com.renretix.shoplist.view.uimodels.infocard.InfoCardUiModel

/**
 * Builds the cells of a shop list that are not shops: the launcher's search bar and verticals,
 * headers, the filters bar, swimlanes, cuisines and buttons. [extrasIndex] counts the extra cells
 * added since the last [resetExtrasIndex]; a swimlane is tracked at that position.
 */
class ShopListExtrasConverter(private val swimLaneDataManager: SwimLaneDataManager) {

    private var extrasIndex = 0

    fun resetExtrasIndex() {
        extrasIndex = 0
    }

    /**
     * A null model adds nothing.
     */
    fun add(list: ArrayList<Any>, model: Any?) {
        if (model != null) {
            list.add(model)
            extrasIndex++
        }
    }

    fun addCuisine(list: ArrayList<Any>, cuisinesUiModel: CuisinesUiModel) {
        add(list, cuisinesUiModel)
    }

    fun addSwimLaneFeatureNewVertical(list: ArrayList<Any>, featureProductSwimLaneUiModel: FeatureProductSwimLaneUiModel) {
        add(list, featureProductSwimLaneUiModel)
    }

    fun addButtonGotoRestaurant(list: ArrayList<Any>, showButtonGotoRestaurant: Boolean, countRestaurant: Int) {
        if (showButtonGotoRestaurant) {
            add(list, GotoRestaurantUiModel(countRestaurant))
        }
    }

    /**
     * The header counts the open shops; the shops follow in the order given.
     */
    fun addOpenClosedHeaders(
        list: ArrayList<Any>,
        restaurantViewModels: ArrayList<InfoCardUiModel>,
        categoryName: String,
        shouldShowButton: Boolean,
        dataModel: ShopListDataEntity
    ) {
        add(
            list,
            ShopsHeaderViewModel(
                vertical = dataModel.verticalUIModel,
                quantity = restaurantViewModels.count { it.isOpen },
                categoryName = categoryName,
                shouldShowButton = shouldShowButton,
                quantityFilterApplied = dataModel.quantityFilterApplied
            )
        )
        list.addAll(restaurantViewModels)
    }

    fun addRepeatableOrders(list: ArrayList<Any>, repeatableOrders: List<RepeatOrderBasicInfo>) {
        add(list, RepeatableOrdersUiModel(repeatableOrders))
    }

    /**
     * The bar is shown whether or not filters are offered; without them it has no filter button.
     */
    fun addSearchFiltersBarCell(list: ArrayList<Any>, selectedRefineOptions: Int?, vertical: Vertical?, showFilter: Boolean) {
        add(list, getSearchBarUiModel(selectedRefineOptions ?: 0, vertical, showFilter))
    }

    /**
     * The bar's hint names the vertical searched in ("Search in <name>").
     */
    fun getSearchBarUiModel(filtersTotal: Int, vertical: Vertical?, showFilter: Boolean) =
        SearchFiltersBarUiModel(
            selectedRefineOptions = filtersTotal,
            hintText = vertical?.name,
            showFilter = showFilter
        )

    /**
     * The search's header counts every shop found; the shops follow.
     */
    fun addSearchHeaders(
        list: ArrayList<Any>,
        restaurantViewModels: ArrayList<InfoCardUiModel>,
        vertical: VerticalUIModel,
        shopsQuantity: Int,
        quantityFilterApplied: Int
    ) {
        add(
            list,
            ShopsHeaderViewModel(
                vertical = vertical,
                quantity = shopsQuantity,
                isSearch = true,
                quantityFilterApplied = quantityFilterApplied
            )
        )
        list.addAll(restaurantViewModels)
    }

    @Suppress("UNUSED_PARAMETER")
    fun addSwimLaneCell(
        list: ArrayList<Any>,
        swimLaneSetting: SwimLaneSetting,
        dataModel: ShopListDataEntity,
        fwfResultLastOrderedPartners: FwfResult?,
        fwfResultLocalHeroPartners: FwfResult?
    ) {
        with(swimLaneSetting) {
            addSwimLanes(
                list, swimLanes.orEmpty(), isoCode3, vertical, currency, channels,
                swimLanesWhiteLabel, featuredProductsWhiteLabel, featureProductNewLayout
            )
        }
    }

    /**
     * On a list with no shops the swimlanes are offered instead, unless a category is picked.
     */
    @Suppress("LongParameterList", "UNUSED_PARAMETER")
    fun addSwimlaneCellEmptyResult(
        list: ArrayList<Any>,
        swimLanes: List<Swimlane>,
        countryCodeISO3: String,
        vertical: Vertical?,
        currency: String,
        channels: List<Channel>?,
        hasNotCategorySelected: Boolean,
        swimLanesWhitelabel: Boolean,
        featuredProductsWhitelabel: Boolean,
        featuredProductsNewLayout: Boolean,
        fwfLastPartners: Boolean,
        fwfShowLastOrderedPartners: Boolean,
        fwfResultLastOrderedPartners: FwfResult?,
        fwfLocalHeroPartners: Boolean,
        fwfResultLocalHeroPartners: FwfResult?
    ) {
        if (hasNotCategorySelected) {
            addSwimLanes(
                list, swimLanes, countryCodeISO3, vertical, currency, channels.orEmpty(),
                swimLanesWhitelabel, featuredProductsWhitelabel, featuredProductsNewLayout
            )
        }
    }

    fun addVerticalHeader(list: ArrayList<Any>, vertical: Vertical) {
        add(list, VerticalHeaderUiModel(vertical))
    }

    /**
     * The launcher's top: the greeting with the search bar, then the verticals.
     */
    @Suppress("LongParameterList")
    fun addVerticalsLauncher(
        list: ArrayList<Any>,
        verticals: List<Vertical>,
        userAlias: String?,
        isLogged: Boolean,
        isCourierRollOut: Boolean,
        isEnableVerticalBottomSheet: Boolean,
        businessTypeToHighlightItem: String?
    ) {
        add(list, SearchLauncherUiModel(userAlias, isLogged))
        if (verticals.isNotEmpty()) {
            add(list, VerticalsLauncherUiModel(verticals, isCourierRollOut, isEnableVerticalBottomSheet, businessTypeToHighlightItem))
        }
    }

    /**
     * Product swimlanes become featured products (the new verticals get theirs from the list's own
     * featured products cell); the others keep their type. Nothing is added while the white label
     * has swimlanes off.
     */
    @Suppress("LongParameterList")
    private fun addSwimLanes(
        list: ArrayList<Any>,
        swimLanes: List<Swimlane>,
        countryCode: String,
        vertical: Vertical?,
        currency: String,
        channels: List<Channel>,
        swimLanesWhiteLabel: Boolean,
        featuredProductsWhiteLabel: Boolean,
        featureProductNewLayout: Boolean
    ) {
        if (!swimLanesWhiteLabel) return
        for (swimLane in swimLanes) {
            val type = swimLane.type ?: continue
            if (swimLane.isProduct()) {
                if (featuredProductsWhiteLabel && !vertical.isNewVerticals()) {
                    add(list, swimLaneDataManager.addFeatureProducts(swimLane, countryCode, vertical, currency, featureProductNewLayout))
                }
            } else if (swimLane.items.isNotEmpty()) {
                add(
                    list,
                    SwimlaneViewModel(
                        swimLane.code.orEmpty(),
                        swimLane.name.orEmpty(),
                        null,
                        swimLane.items,
                        swimLane.viewAll,
                        false,
                        type,
                        TrackingSwimlane(swimLane, extrasIndex),
                        GRID_SPAN_COUNT
                    )
                )
            }
        }
    }

    companion object {
        private const val GRID_SPAN_COUNT = 1
    }
}
