/*
 * Builds and holds what a shop list's filter screen and widget show: channels, promotions,
 * verticals, payment methods, sorting options and food categories, all derived from a
 * RestaurantAvailableSearchFilters. The user's choices are stored in a BaseFilterPreference.
 * Callers must set filterPreference and call setShopAvailableSearchFilters before the setUp
 * methods, because most steps use both with !! or return early when the filters are null. Data
 * flows from the setUp calls into private lists. Getters then mark items as selected from the
 * preference before returning them. Deeplink setters map slugs, ids or keys onto these lists and
 * write the matches back to the preference.
 */
package com.renretix.managers

import android.util.LongSparseArray

import com.renretix.models.extensions.empty
import com.renretix.models.models.filter.shops.ChannelForRefine
import com.renretix.models.models.filter.shops.FoodCategory
import com.renretix.models.models.filter.shops.FoodCategoryViewModel
import com.renretix.models.models.filter.shops.PaymentMethodForRefine
import com.renretix.models.models.filter.shops.RestaurantAvailableSearchFilters
import com.renretix.models.models.filter.shops.SimpleFoodCategory
import com.renretix.models.models.filter.shops.SortingOption
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Channel
import com.renretix.payment.utils.SpreedlyUtils
import com.renretix.services.restaurantmanager.interfaces.ShopFiltersManager
import com.renretix.shoplist.services.BaseFilterPreference

import java.util.ArrayList
import java.util.Collections

/**
 * Several getters return the live field lists, so a later setUp call clears and refills what a
 * caller already holds.
 */
class ShopFiltersManagerImpl : ShopFiltersManager {

    /**
     * Null means not built yet. Reading channelsToShowInFilters or promotionsToShowInFilters
     * rebuilds both lists from channelsToShowInWidget.
     */
    private var channelsInFilters: MutableList<ChannelForRefine>? = null
    private var preference: BaseFilterPreference? = null
    /**
     * Holds the widget channels flagged forMarketing; channelsInFilters holds the rest.
     */
    private var promotionsInFilters: MutableList<ChannelForRefine>? = null
    private val verticalsToShowInWidget: MutableList<Vertical> = mutableListOf()
    private val channelsToShowInWidget: MutableList<Channel> = mutableListOf()
    private val paymentMethodsToShowInFilters: MutableList<PaymentMethodForRefine> = mutableListOf()
    /**
     * Only channels with isFilterVisible; getAvailableChannels marks their selection from the
     * preference.
     */
    private val availableChannels: MutableList<ChannelForRefine> = mutableListOf()
    /**
     * Order matters: the first entry serves as the default sort in getDefaultSortOption and
     * setUpDefaultSortOption.
     */
    private val sortingOptionsToShowInFilters = mutableListOf<SortingOption>()
    private var restaurantAvailableSearchFilters: RestaurantAvailableSearchFilters? = null
    private var total = 0
    /**
     * Null until setUpFoodCategories runs; until then getCurrentFoodCategoryUiModels returns an
     * empty list.
     */
    private var currentFoodCategoryViewModels: List<FoodCategoryViewModel>? = null

    private fun addAvailableChannel(restaurantChannel: Channel) {
        val channelForRefine = getChannelForRefine(restaurantChannel)
        availableChannels.add(channelForRefine)
    }

    private fun addChannelToShowInNewFilter(restaurantChannel: Channel) {
        val channelForRefine = getChannelForRefine(restaurantChannel)
        channelsInFilters!!.add(channelForRefine)
    }

    private fun addChannelToShowInWidget(restaurantChannel: Channel) {
        channelsToShowInWidget.add(restaurantChannel)
    }

    /**
     * Appends a header, then each method whose isOnline equals addOnlinePaymentMethods. Each gets
     * a background by its position in that group, and quantity must be the group's size. For
     * example, three online methods get "top", "middle" and "bottom", while a lone one gets
     * "alone". Selection is reset here and reapplied by the caller afterwards.
     */
    private fun addPaymentMethdosSortedToShowInFilters(paymentsRefine: MutableList<PaymentMethodForRefine>, quantity: Int, addOnlinePaymentMethods: Boolean) {
        val headerOffline = PaymentMethodForRefine()
        headerOffline.isHeader = true
        headerOffline.headerType = if (addOnlinePaymentMethods) "online" else "not-online"
        paymentsRefine.add(headerOffline)
        var addedIndex = 0
        for (paymentMethodForRefine in paymentMethodsToShowInFilters) {
            if (paymentMethodForRefine.isOnline == addOnlinePaymentMethods) {
                if (quantity == 1) {
                    paymentMethodForRefine.background = "alone"
                    paymentMethodForRefine.isSelected = false
                } else if (addedIndex == 0) {
                    paymentMethodForRefine.background = "top"
                    paymentMethodForRefine.isSelected = false
                } else if (addedIndex == quantity - 1) {
                    paymentMethodForRefine.background = "bottom"
                    paymentMethodForRefine.isSelected = false
                } else {
                    paymentMethodForRefine.background = "middle"
                    paymentMethodForRefine.isSelected = false
                }
                paymentsRefine.add(paymentMethodForRefine)
                addedIndex++
            }
        }
    }

    /**
     * Copies description, online flag, restaurant count and id from the server summary into a
     * refine item.
     */
    private fun addPaymentMethodToShowInFilter(paymentMethodSummary: RestaurantAvailableSearchFilters.PaymentMethodSummary) {
        val paymentMethod = PaymentMethodForRefine().apply {
            descriptionES = paymentMethodSummary.descriptionES
            isOnline = paymentMethodSummary.isOnline
            totalRestaurantsInvolved = paymentMethodSummary.total
            paymentMethodId = paymentMethodSummary.id
        }

        paymentMethodsToShowInFilters.add(paymentMethod)
    }

    private fun addPromotionToShowInNewFilter(restaurantChannel: Channel) {
        val channelForRefine = getChannelForRefine(restaurantChannel)
        promotionsInFilters!!.add(channelForRefine)
    }

    /**
     * Marks the option named recomendedString as selected. Every option is kept except the one
     * named orderClosetString, which is dropped when search by area is enabled.
     */
    private fun addSortingOption(sortingOption: SortingOption, sortingConfiguration: SortingConfiguration) {

        if (sortingOption.name == sortingConfiguration.recomendedString) {
            sortingOption.isSelected = true
        }
        if (sortingOption.name == sortingConfiguration.orderClosetString) {
            if (!sortingConfiguration.isSearchByAreaEnabled) {
                sortingOptionsToShowInFilters.add(sortingOption)
            }
        } else {
            sortingOptionsToShowInFilters.add(sortingOption)
        }
    }

    /**
     * Splits the widget channels by forMarketing into fresh lists, so repeated calls never
     * duplicate entries.
     */
    private fun buildChannelsAndPromotions() {
        channelsInFilters = mutableListOf()
        promotionsInFilters = mutableListOf()
        for (channel in channelsToShowInWidget) {
            if (channel.forMarketing) {
                addPromotionToShowInNewFilter(channel)
            } else {
                addChannelToShowInNewFilter(channel)
            }
        }
    }

    private fun clearAvailableChannels() {
        availableChannels.clear()
    }

    private fun clearChannelsToShowInWidget() {
        channelsToShowInWidget.clear()
    }

    private fun clearPaymentMethodsToShowInFilters() {
        paymentMethodsToShowInFilters.clear()
    }

    private fun clearSortingOrdersToShowInFilters() {
        sortingOptionsToShowInFilters.clear()
    }

    private fun clearVerticalsToShowInWidget() {
        verticalsToShowInWidget.clear()
    }

    /**
     * Maps each category id to the name of its first image. Categories without images are skipped,
     * so a lookup for them yields null.
     */
    private fun createFoodCategoryImageSparseArray(foodCategoriesImages: List<FoodCategory>): LongSparseArray<String> = LongSparseArray<String>(foodCategoriesImages.size).apply {
        foodCategoriesImages.forEach {
            if (it.foodCategoryImages.size > 0) {
                put(it.id, it.foodCategoryImages[0].name)
            }
        }
    }

    /**
     * Creates one view model per category from the available filters, in the order
     * getFoodCategories returns, attaching the image name or null.
     */
    private fun createFoodCategoryViewModelList(foodCategoriesImages: List<FoodCategory>): List<FoodCategoryViewModel> {

        val foodCategoryImagesSparseArray = createFoodCategoryImageSparseArray(foodCategoriesImages)
        return mutableListOf<FoodCategoryViewModel>().apply {
            restaurantAvailableSearchFilters!!.getFoodCategories().forEach {
                add(
                    FoodCategoryViewModel(
                        it.id,
                        it.total,
                        it.name,
                        foodCategoryImagesSparseArray[it.id]
                    )
                )
            }
        }
    }

    /**
     * Drops the first and last character. A list printed as "[3, 7]" becomes "3, 7".
     */
    private fun getAvailableOnlinePaymentMethodsWithoutBrackets(availablePaymentMethods: String): String {
        val endTrunc = availablePaymentMethods.length - 1
        return availablePaymentMethods.subSequence(1, endTrunc) as String
    }

    /**
     * isEnabled reflects whether the available filters contain this channel, so
     * restaurantAvailableSearchFilters must be set.
     */
    private fun getChannelForRefine(restaurantChannel: Channel): ChannelForRefine {
        return ChannelForRefine(
            restaurantChannel.id,
            restaurantChannel.shortName,
            restaurantChannel.keyName,
            restaurantChannel.filterIcon
        ).also { it.isEnabled = restaurantAvailableSearchFilters!!.channelIsInFilters(restaurantChannel) }
    }

    /**
     * Looks the slug up among the widget channels and falls back to String.empty() when none
     * matches.
     */
    private fun getChannelKeyName(channelSlugName: String): String =
        (getChannelsToShowInWidget().firstOrNull { it.slug == channelSlugName })?.keyName ?: String.empty()

    /**
     * The first displayed option is passed as the baseline to the preference's has-selected
     * checks.
     */
    private fun getDefaultSortOption(): SortingOption? {
        if (sortingOptionsToShowInFilters.size > 0) {
            return sortingOptionsToShowInFilters[0]
        }
        return null
    }

    /**
     * Clears first, so repeated setup never duplicates payment methods.
     */
    private fun initPaymentMethodsToShowInFilter() {
        clearPaymentMethodsToShowInFilters()
        restaurantAvailableSearchFilters!!.getPaymentMethods().forEach { this.addPaymentMethodToShowInFilter(it) }
    }

    /**
     * With a null argument or no available filters this does nothing. Otherwise it refills the
     * widget list and nulls both refine lists, so they are rebuilt from the new channels on next
     * access.
     */
    private fun initRestaurantChannelsToShow(channels: List<Channel>?) {
        if (restaurantAvailableSearchFilters != null && channels != null) {
            clearChannelsToShowInWidget()
            this.channelsInFilters = null
            this.promotionsInFilters = null
            for (channel in channels) {
                if (shouldShowChannel(channel)) {
                    addChannelToShowInWidget(channel)
                }
            }
        }
    }

    /**
     * Same guard as initRestaurantChannelsToShow; refills the available channels with only the
     * filter-visible ones.
     */
    private fun initRestaurantChannelsToShowInFilter(channels: List<Channel>?) {
        if (restaurantAvailableSearchFilters != null && channels != null) {
            clearAvailableChannels()
            for (channel in channels) {
                if (shouldShowChannelInFilter(channel)) {
                    addAvailableChannel(channel)
                }
            }
        }
    }

    /**
     * Gives each option a background by index and reads the keys array in parallel, so it must be
     * at least as long. Four options become "top", "middle", "middle", "bottom". Afterwards it
     * stores a default sort in the preference.
     */
    private fun initSortingOptions(config: SortingConfiguration) {
        clearSortingOrdersToShowInFilters()
        var sortingOption: SortingOption
        for (i in config.getSortingOptionsArray().indices) {
            // Index 0 is tested first, so a single option gets "top", not "bottom".
            sortingOption = when (i) {
                0 -> SortingOption(config.getSortingOptionsArray()[i], false, "top", config.getSortingOptionsKeys()[i])
                config.getSortingOptionsArray().size - 1 -> SortingOption(config.getSortingOptionsArray()[i], false, "bottom", config.getSortingOptionsKeys()[i])
                else -> SortingOption(config.getSortingOptionsArray()[i], false, "middle", config.getSortingOptionsKeys()[i])
            }
            addSortingOption(sortingOption, config)
        }
        setUpDefaultSortOption()
    }

    private fun initVerticalsToShow(verticals: List<Vertical>?) {
        if (restaurantAvailableSearchFilters != null && verticals != null) {
            clearVerticalsToShowInWidget()
            addVerticalsToWidget(verticals)
        }
    }

    /**
     * Sets isSelected on each listed item that the stored selection contains, as judged by
     * contains. With no stored selection nothing changes.
     */
    private fun setSelectedPaymentMethodIntoPaymentMethodsToShowInFilters(paymentsRefineList: List<PaymentMethodForRefine>) {
        val selectedPaymentMethods = preference!!.getSelectedPaymentMethods()
        if (selectedPaymentMethods != null) {
            paymentsRefineList.forEach {
                if (selectedPaymentMethods.contains(it)) {
                    it.isSelected = true
                }
            }
        }
    }

    /**
     * Keeps a sort already stored in the preference. Otherwise it stores the first displayed
     * option, or null when the list is empty.
     */
    private fun setUpDefaultSortOption() {
        if (preference?.getSelectedSort() == null) {
            setSelectedSortingOption(sortingOptionsToShowInFilters.firstOrNull())
        } else {
            setSelectedSortingOption(preference!!.getSelectedSort())
        }
    }

    private fun shouldShowChannelInFilter(channel: Channel): Boolean = channel.isFilterVisible

    /**
     * Orders the categories by name with allName first. For example, "Pizza", "All", "Burgers"
     * with allName "All" sorts to "All", "Burgers", "Pizza".
     */
    private fun sortFoodCategories(allName: String) {
        // A leading space makes the category named allName compare lower than the others
        Collections.sort(
            restaurantAvailableSearchFilters!!.getFoodCategories(),
            Comparator<SimpleFoodCategory> { lhs, rhs ->
                when {
                    lhs.name == allName -> (" " + lhs.name).compareTo(rhs.name)
                    rhs.name == allName -> lhs.name.compareTo(" " + rhs.name)
                    else -> lhs.name.compareTo(rhs.name)
                }
            }
        )
    }

    /**
     * Lets verticalInFilters fill verticalsToShowInWidget from the given verticals and the
     * preference's business type.
     */
    fun addVerticalsToWidget(verticals: List<Vertical>) {
        restaurantAvailableSearchFilters!!.verticalInFilters(verticalsToShowInWidget, verticals, preference!!.getBusinessType())
    }

    override fun canInitFilters(): Boolean = restaurantAvailableSearchFilters != null

    /**
     * Only clears flags on items already built here; the stored preference is left as it is.
     */
    override fun clearSelectedFilters() {
        channelsInFilters?.forEach { it.isSelected = false }
        promotionsInFilters?.forEach { it.isSelected = false }
        paymentMethodsToShowInFilters.forEach { it.isSelected = false }
    }

    override fun clearSelectedSearchText() {
        preference?.setSelectedSearchText(null)
    }

    override fun filterCategories(foodCategories: List<SimpleFoodCategory>) {
        restaurantAvailableSearchFilters!!.setFoodCategories(foodCategories)
    }

    /**
     * Uses an empty id list when no filters are set, then strips the outer characters from the
     * string form of the SpreedlyUtils result.
     */
    override fun getAllAvailablePaymentMethodsIdList(): String {
        val availableOnlinePaymentMethodsIdList = SpreedlyUtils.filterSpreedlyOnlinePaymentIds(
            restaurantAvailableSearchFilters?.getAvailableOnlinePaymentMethodsIdList() ?: emptyList()
        ).toString()
        return getAvailableOnlinePaymentMethodsWithoutBrackets(availableOnlinePaymentMethodsIdList)
    }

    /**
     * Marks each available channel equal to a stored selected channel. Flags are only set here,
     * never cleared.
     */
    override fun getAvailableChannels(): List<ChannelForRefine> {
        for (filterableChannel in preference!!.getSelectedFilterableChannels()) {
            for (channelForRefine in availableChannels) {
                if (channelForRefine == filterableChannel) {
                    channelForRefine.isSelected = true
                }
            }
        }
        return availableChannels
    }

    override fun getBusinessType(): String = preference?.getBusinessType().orEmpty()

    override val channelsToShowInFilters: List<ChannelForRefine>
        get() {
        // Built lazily; also builds promotionsInFilters at the same time.
        if (channelsInFilters == null) {
            buildChannelsAndPromotions()
        }
        return channelsInFilters!!
    }

    override fun getChannelsToShowInWidget(): List<Channel> = channelsToShowInWidget

    override fun getCurrentFoodCategoryUiModels(): List<FoodCategoryViewModel> {
        currentFoodCategoryViewModels?.let {
            return it
        }
        return ArrayList()
    }

    override val currentVertical: Vertical?
        get() = preference?.getSelectedVertical()

    /**
     * Reading before a value is assigned throws, because of !!.
     */
    override var filterPreference: BaseFilterPreference
        get() = preference!!
        set(value) {
            preference = value
        }

    override fun getFoodCategoryUiModelById(foodCategoryId: Long): FoodCategoryViewModel? =
        getCurrentFoodCategoryUiModels()?.firstOrNull { it.id == foodCategoryId }

    override fun getMaxPriceSelected(): Int? = preference?.getMaximumPrice()

    override fun getMinPriceSelected(): Int? = preference?.getMinimumPrice()

    override fun getOnlinePaymentMethods(): List<PaymentMethodForRefine> = paymentMethodSorted.filter { it.isOnline }

    /**
     * Sorts the stored methods by descriptionES in place, then counts online and offline ones and
     * builds the online group before the offline group, each with its header. Online A, B and
     * offline C give: online header, A top, B bottom, offline header, C alone. The items are the
     * stored objects, not copies. Their selection comes from the preference.
     */
    override val paymentMethodSorted: List<PaymentMethodForRefine>
        get() {
        paymentMethodsToShowInFilters.sortWith(Comparator { pm1, pm2 -> pm1.descriptionES.compareTo(pm2.descriptionES) })
        var addedOnline = 0
        var addedOffline = 0
        val paymentsRefineList: MutableList<PaymentMethodForRefine> = ArrayList()

        paymentMethodsToShowInFilters.forEach {
            if (it.isOnline) {
                addedOnline++
            } else {
                addedOffline++
            }
        }

        if (addedOnline > 0) {
            addPaymentMethdosSortedToShowInFilters(paymentsRefineList, addedOnline, true)
        }
        if (addedOffline > 0) {
            addPaymentMethdosSortedToShowInFilters(paymentsRefineList, addedOffline, false)
        }

        setSelectedPaymentMethodIntoPaymentMethodsToShowInFilters(paymentsRefineList)

        return paymentsRefineList
    }

    override val promotionsToShowInFilters: List<ChannelForRefine>
        get() {
        if (promotionsInFilters == null) {
            buildChannelsAndPromotions()
        }
        return promotionsInFilters!!
    }

    override fun getSelectedCategory(): FoodCategoryViewModel? = preference?.getSelectedCategory()

    override fun getSelectedPaymentMethodDescription(): String? {
        val selectedPaymentMethods = preference?.getSelectedPaymentMethods()
        return if (selectedPaymentMethods.isNullOrEmpty()) null else selectedPaymentMethods.firstOrNull()?.descriptionES
    }

    /**
     * Counts one for a sort and one for a price filter unless excluded, plus the selected payment
     * methods kept by the SpreedlyUtils filter, plus the selected channel count. Sort, price, two
     * methods and one channel give 5.
     */
    override fun getSelectedQuantity(excludeSortOptions: Boolean, excludeFilterPrice: Boolean): Int {
        var selectedFilterQuantity = if (hasSelectedSort() && !excludeSortOptions) 1 else 0
        if (preference?.hasPriceFilter() == true && !excludeFilterPrice) {
            selectedFilterQuantity++
        }
        if (filterPreference.hasSelectedPaymentMethod()) {
            val selectedPaymentMethods = filterPreference.getSelectedPaymentMethods()
            selectedFilterQuantity += SpreedlyUtils.filterSpreedlyOnlinePaymentForRefine(selectedPaymentMethods).size
        }
        return selectedFilterQuantity + filterPreference.getSelectedChannelSize()
    }

    /**
     * first throws NoSuchElementException when no widget channel has this slug.
     */
    override fun getShopChannelByKeyName(channel: String): Channel = getChannelsToShowInWidget().first { it.slug == channel }

    override fun getTotalShopsQuantity(): Int = this.total

    override fun getVerticalsToShowInWidget(): List<Vertical> = verticalsToShowInWidget

    /**
     * True when any deeplink slug resolves to a widget channel whose keyName is "online_payment".
     */
    override fun hasOnlinePaymentsChannel(deeplinkChannels: Array<String>): Boolean =
        deeplinkChannels.any { getChannelKeyName(it) == "online_payment" }

    /**
     * False without a preference; otherwise the preference decides, using the first displayed sort
     * as the default.
     */
    override fun hasSelectedAnyFilter(): Boolean {
        preference?.let {
            if (it.hasSelectedAnyFilter(this.getDefaultSortOption())) {
                return true
            }
        }
        return false
    }

    override fun hasSelectedFilterOrSelectedSort(): Boolean {
        preference?.let {
            if (it.hasSelectedFilterOrSelectedSort(this.getDefaultSortOption())) {
                return true
            }
        }
        return false
    }

    override fun hasSelectedSort(): Boolean {
        preference?.let {
            if (it.hasSelectedSort(getDefaultSortOption())) {
                return true
            }
        }
        return false
    }

    override fun hasShopAvailableSearchFilters(): Boolean = restaurantAvailableSearchFilters != null

    override fun resetFilterConfiguration() {
        preference?.resetFilterConfiguration()
    }

    override fun resetFilterPrice() {
        preference?.resetFilterPrice()
    }

    /**
     * Maps slugs to key names, removes "online_payment", then enables and selects the matching
     * available channels. Finally it stores every selected available channel, including earlier
     * selections, in the preference.
     */
    override fun setChannelsForRefine(deeplinkChannels: Array<String>) {
        val channels = deeplinkChannels.map { getChannelKeyName(it) }.toHashSet().apply {
            this.remove("online_payment")
        }
        getAvailableChannels().forEach {
            if (channels.contains(it.keyName)) {
                it.isEnabled = true
                it.isSelected = true
            }
        }
        setFilterableChannels(availableChannels)
    }

    override fun setChannelsIds(channelsIds: String) {
        preference?.setChannelsIds(channelsIds)
    }

    override fun setFilterableChannels(filterableChannels: List<ChannelForRefine>) {
        val channelList = filterableChannels.filter { it.isSelected }.map { it }
        preference!!.setSelectedChannels(channelList)
    }

    /**
     * Matches the name without regard to case; nothing changes when no category matches.
     */
    override fun setFoodCategoryViewModel(foodCategory: String) {
        getCurrentFoodCategoryUiModels().firstOrNull { it.name.lowercase() == foodCategory.lowercase() }?.let {
            setSelectedCategory(it)
        }
    }

    override fun setOnlinePaymentMethodIds(onlinePaymentMethodIds: String) {
        preference?.setOnlinePaymentMethodIds(onlinePaymentMethodIds)
    }

    /**
     * Each entry must parse as a Long or toLong throws. Ids with no matching available method are
     * dropped, and the result replaces the stored selection.
     */
    override fun setPaymentMethodForRefine(deeplinkPayments: Array<String>) {
        val payments = deeplinkPayments.map { it.toLong() }.toHashSet()
        val paymentsList = paymentMethodSorted.filter { payments.contains(it.paymentMethodId) }
        setSelectedPaymentMethod(paymentsList)
    }

    override fun setPriceFilter(min: Int?, max: Int?) {
        preference?.setMinimumPrice(min)
        preference?.setMaximumPrice(max)
    }

    override fun setSelectedCategory(category: FoodCategoryViewModel?) {
        preference!!.setSelectedCategory(category)
    }

    override fun setSelectedPaymentMethod(paymentMethod: List<PaymentMethodForRefine>) {
        preference!!.setSelectedPaymentMethods(paymentMethod)
    }

    override fun setSelectedSearchText(searchText: String) {
        preference?.setSelectedSearchText(searchText)
    }

    override fun setSelectedSortingOption(selectedSortingOption: SortingOption?) {
        preference!!.setSelectedSortingOption(selectedSortingOption)
    }

    override fun setShopAvailableSearchFilters(restaurantAvailableSearchFilters: RestaurantAvailableSearchFilters) {
        this.restaurantAvailableSearchFilters = restaurantAvailableSearchFilters
    }

    /**
     * Matches by getChannelKey, marks the option and stores it; an unknown key changes nothing.
     */
    override fun setSortingOptionForRefine(deeplinkSortingOption: String) {
        sortingOptionsToShowInFilters().firstOrNull { it.getChannelKey() == deeplinkSortingOption }?.let {
            it.isSelected = true
            setSelectedSortingOption(it)
        }
    }

    override fun setTotal(total: Int) {
        this.total = total
    }

    /**
     * Stores the id list built by getAllAvailablePaymentMethodsIdList in the preference.
     */
    override fun setUpAllAvailablePaymentMethods() {
        preference?.setAllOnlinePaymentMethodsAvailable(getAllAvailablePaymentMethodsIdList())
    }

    override fun setUpChannelsToShowInWidget(channels: List<Channel>) {
        initRestaurantChannelsToShow(channels)
    }

    /**
     * Sorting runs last, and it writes the default sort into the preference.
     */
    override fun setUpFiltersForRefine(channels: List<Channel>, sortingConfiguration: SortingConfiguration) {
        initRestaurantChannelsToShowInFilter(channels)
        initPaymentMethodsToShowInFilter()
        initSortingOptions(sortingConfiguration)
    }

    /**
     * Sorts first so the built view models follow the sorted order.
     */
    override fun setUpFoodCategories(allName: String, foodCategoriesImages: List<FoodCategory>) {
        sortFoodCategories(allName)
        currentFoodCategoryViewModels = createFoodCategoryViewModelList(foodCategoriesImages)
    }

    override fun setUpVerticalsToShow(verticals: List<Vertical>) {
        initVerticalsToShow(verticals)
    }

    /**
     * False while no available filters are set.
     */
    override fun shouldShowChannel(channel: Channel): Boolean =
        restaurantAvailableSearchFilters?.channelIsInFilters(channel) ?: false

    override fun sortingOptionsToShowInFilters(): List<SortingOption> = this.sortingOptionsToShowInFilters
}
