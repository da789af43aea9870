/*
 * Defines the contract for the shop list's filter state and has no behaviour of its own. The setUp
 * and set methods load what a search offers and what the user picks. The clear and reset methods
 * undo picks. The get, has and should methods read both back. Members mix Kotlin properties with
 * get functions, and several take deeplink values as string arrays.
 */
package com.renretix.services.restaurantmanager.interfaces

import com.renretix.managers.SortingConfiguration
import com.renretix.models.models.filter.shops.ChannelForRefine
import com.renretix.models.models.filter.shops.FoodCategory
import com.renretix.models.models.filter.shops.FoodCategoryViewModel
import com.renretix.models.models.filter.shops.PaymentMethodForRefine
import com.renretix.models.models.filter.shops.RestaurantAvailableSearchFilters
import com.renretix.models.models.filter.shops.SimpleFoodCategory
import com.renretix.models.models.filter.shops.SortingOption
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Channel
import com.renretix.shoplist.services.BaseFilterPreference

/**
 * The shop list's filters: what the search offers (channels, promotions, payment methods, sort
 * options, food categories, verticals) and what the user picked, kept in the filter preference.
 */
interface ShopFiltersManager {
    fun canInitFilters(): Boolean
    fun clearSelectedFilters()
    fun clearSelectedSearchText()
    fun filterCategories(foodCategories: List<SimpleFoodCategory>)
    /**
     * Payment method ids travel as one String, here and in setOnlinePaymentMethodIds, not as a
     * list.
     */
    fun getAllAvailablePaymentMethodsIdList(): String
    fun getAvailableChannels(): List<ChannelForRefine>
    fun getBusinessType(): String
    /**
     * channelsToShowInFilters, currentVertical, paymentMethodSorted and promotionsToShowInFilters
     * are properties, so Java callers still see them as getters.
     */
    val channelsToShowInFilters: List<ChannelForRefine>
    fun getChannelsToShowInWidget(): List<Channel>
    fun getCurrentFoodCategoryUiModels(): List<FoodCategoryViewModel>
    val currentVertical: Vertical?
    var filterPreference: BaseFilterPreference
    fun getFoodCategoryUiModelById(foodCategoryId: Long): FoodCategoryViewModel?
    fun getMaxPriceSelected(): Int?
    fun getMinPriceSelected(): Int?
    fun getOnlinePaymentMethods(): List<PaymentMethodForRefine>
    val paymentMethodSorted: List<PaymentMethodForRefine>
    val promotionsToShowInFilters: List<ChannelForRefine>
    fun getSelectedCategory(): FoodCategoryViewModel?
    fun getSelectedPaymentMethodDescription(): String?
    fun getSelectedQuantity(excludeSortOptions: Boolean = false, excludeFilterPrice: Boolean = false): Int
    fun getShopChannelByKeyName(channel: String): Channel
    fun getTotalShopsQuantity(): Int
    fun getVerticalsToShowInWidget(): List<Vertical>
    /**
     * Reads the deeplink's channel array, as setChannelsForRefine does.
     */
    fun hasOnlinePaymentsChannel(deeplinkChannels: Array<String>): Boolean
    fun hasSelectedAnyFilter(): Boolean
    fun hasSelectedFilterOrSelectedSort(): Boolean
    fun hasSelectedSort(): Boolean
    fun hasShopAvailableSearchFilters(): Boolean
    fun resetFilterConfiguration()
    fun resetFilterPrice()
    fun setChannelsForRefine(deeplinkChannels: Array<String>)
    fun setChannelsIds(channelsIds: String)
    fun setFilterableChannels(filterableChannels: List<ChannelForRefine>)
    fun setFoodCategoryViewModel(foodCategory: String)
    fun setOnlinePaymentMethodIds(onlinePaymentMethodIds: String)
    fun setPaymentMethodForRefine(deeplinkPayments: Array<String>)
    /**
     * Either bound may be null, matching the nullable values that getMinPriceSelected and
     * getMaxPriceSelected return.
     */
    fun setPriceFilter(min: Int?, max: Int?)
    /**
     * Accepts null, so the selected category can be unset.
     */
    fun setSelectedCategory(category: FoodCategoryViewModel?)
    fun setSelectedPaymentMethod(paymentMethod: List<PaymentMethodForRefine>)
    fun setSelectedSearchText(searchText: String)
    fun setSelectedSortingOption(selectedSortingOption: SortingOption?)
    fun setShopAvailableSearchFilters(restaurantAvailableSearchFilters: RestaurantAvailableSearchFilters)
    fun setSortingOptionForRefine(deeplinkSortingOption: String)
    fun setTotal(total: Int)
    fun setUpAllAvailablePaymentMethods()
    fun setUpChannelsToShowInWidget(channels: List<Channel>)
    fun setUpFiltersForRefine(channels: List<Channel>, sortingConfiguration: SortingConfiguration)
    fun setUpFoodCategories(allName: String, foodCategoriesImages: List<FoodCategory>)
    fun setUpVerticalsToShow(verticals: List<Vertical>)
    fun shouldShowChannel(channel: Channel): Boolean
    fun sortingOptionsToShowInFilters(): List<SortingOption>
}
