/*
 * Shows a screen where the user refines a shop list by channels, promotions, sorting option and
 * payment methods, then hands the choices back to the caller. The factory stores the callbacks and
 * flags. onViewCreated takes a ShopFiltersManager from the FiltersInteraction callback, reads the
 * options and current selections into lateinit fields, reports what is shown and fills the child
 * filter views. Apply reads the selections back from those views, sends them as RefineOptions and
 * pops the back stack. The toolbar action button resets everything to defaults first. The lateinit
 * fields are assigned only in onViewCreated, so every handler depends on it having run past its
 * early exits.
 */
package com.renretix.shoplist.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renretix.R
import com.renretix.access.AccessTrackingWrapper
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.deprecated.presenter.PresenterContract
import com.renretix.baseui.deprecated.view.BaseMVPFragment
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.PeyaButton
import com.renretix.di.ext.inject
import com.renretix.extensions.ContextUtils
import com.renretix.listadapters.callbacks.PaymentOptionCallback
import com.renretix.listadapters.callbacks.SortItemCallback
import com.renretix.listadapters.callbacks.SortingOptionCallback
import com.renretix.listadapters.filters.viewmodels.PaymentViewModelConverter
import com.renretix.listadapters.filters.viewmodels.SortingOptionConverter
import com.renretix.models.models.filter.shops.ChannelForRefine
import com.renretix.models.models.filter.shops.PaymentMethodForRefine
import com.renretix.models.models.filter.shops.SortingOption
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.RefineOptions
import com.renretix.payment.utils.SpreedlyUtils
import com.renretix.services.restaurantmanager.interfaces.ShopFiltersManager
import com.renretix.shoplist.filters.FilterChannelsView
import com.renretix.shoplist.filters.FilterPaymentsView
import com.renretix.shoplist.filters.FilterSortView
import com.renretix.shoplist.ui.interaction.FiltersInteraction
import com.renretix.shoplist.ui.interaction.FiltersShownToUser
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager
import javax.inject.Inject

/**
 * Acts as the listener for its own child filter views and toolbar, so clicks in those views come
 * back into the methods below.
 */
class FiltersRefineFragment :
    BaseMVPFragment(),
    SortingOptionCallback,
    PaymentOptionCallback,
    SortItemCallback,
    CustomPrimaryToolbar.CustomPrimaryToolbarActionButtonClick,
    CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    /**
     * The caller's interaction object: it supplies the ShopFiltersManager and receives
     * onRefineApply. It is set only through setters and is not saved in a Bundle, so a fragment
     * recreated without newInstance has it unset.
     */
    private lateinit var filtersCategoryCallback: FiltersInteraction

    private lateinit var filtersCallback: FiltersShownToUser

    /**
     * Option lists, filled once in onViewCreated. channels may include an appended best ratings
     * entry, and sortingOptions is empty when excludeSortingOption is true.
     */
    private lateinit var channels: List<ChannelForRefine>
    private lateinit var promotions: List<ChannelForRefine>
    private lateinit var paymentMethods: List<PaymentMethodForRefine>
    private lateinit var sortingOptions: List<SortingOption>
    private lateinit var shopFiltersManager: ShopFiltersManager

    /**
     * Starts as the manager's saved preference. Later it is overwritten from the channels view,
     * and on apply it becomes channels plus promotions.
     */
    private lateinit var selectedChannels: List<ChannelForRefine>
    private lateinit var selectedPaymentMethods: List<PaymentMethodForRefine>

    /**
     * Starts as the saved sort and is replaced by each onSortItemClicked; it is the sort sent on
     * apply.
     */
    private lateinit var selectedSortingOption: SortingOption

    /**
     * When false, the order section is hidden and the channels title shows the options string
     * instead.
     */
    private var mustShowOrderOptions = false
    private var deliveryCostABEnabled = false
    /**
     * When true, there are no sorting options and the channels title is never made visible.
     */
    private var excludeSortingOption = false

    private val initialDataManager: InitialDataManager by inject()
    private val currentState: CurrentState by inject()

    /**
     * Filled by initializeInjector in onCreate, which runs before onViewCreated uses the
     * converters.
     */
    @Inject
    lateinit var sortingOptionConverter: SortingOptionConverter

    @Inject
    lateinit var paymentViewModelConverter: PaymentViewModelConverter

    @Inject
    lateinit var trackingWrapper: AccessTrackingWrapper

    companion object {
        /**
         * filterableCallback must also implement FiltersShownToUser; otherwise the cast below
         * throws ClassCastException.
         */
        @JvmStatic
        fun newInstance(
            filterableCallback: FiltersInteraction,
            deliveryCostABEnabled: Boolean,
            showOrderOptions: Boolean,
            excludeSortingOption: Boolean = false,
        ): FiltersRefineFragment {
            val fragment = FiltersRefineFragment()
            fragment.setFilterableCallback(filterableCallback)
            fragment.setFiltersCallback(filterableCallback as FiltersShownToUser)
            fragment.setDeliveryCostAB(deliveryCostABEnabled)
            fragment.setShowOrderOptions(showOrderOptions)
            fragment.setExcludeSortingOption(excludeSortingOption)
            return fragment
        }
    }

    /**
     * True only when the flag object exists and is enabled. A null flag gives false.
     */
    private fun fwfBestRatings() = currentState.fwfBestRatings != null && currentState.fwfBestRatings!!.isEnabled

    fun setShowOrderOptions(showOrderOptions: Boolean) {
        mustShowOrderOptions = showOrderOptions
    }

    fun setDeliveryCostAB(deliveryCostABEnabled: Boolean) {
        this.deliveryCostABEnabled = deliveryCostABEnabled
    }

    fun setFilterableCallback(filtersCategoryCallback: FiltersInteraction) {
        this.filtersCategoryCallback = filtersCategoryCallback
    }

    fun setFiltersCallback(filtersCallback: FiltersShownToUser) {
        this.filtersCallback = filtersCallback
    }

    fun setExcludeSortingOption(excludeSortingOption: Boolean) {
        this.excludeSortingOption = excludeSortingOption
    }

    /**
     * If the fragment has no activity yet, nothing is injected, and the lateinit converters would
     * throw on first use.
     */
    override fun initializeInjector() {
        activity?.let {
            ContextUtils.getUiComponent(it)?.inject(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<CustomPrimaryToolbar>(R.id.customPrimaryToolbar)
            .setNavigationClickListener(this)

        requireView().findViewById<CustomPrimaryToolbar>(R.id.customPrimaryToolbar)
            .setActionButtonClickListener(this)

        // The callbacks can be missing, for example after system recreation, since only the
        // setters assign them. The screen then closes instead of failing on lateinit access.
        if (!::filtersCategoryCallback.isInitialized || !::filtersCallback.isInitialized) {
            finishFragment()
            return
        }

        shopFiltersManager = filtersCategoryCallback.getFiltersConfig()

        // Any NullPointerException while reading from the manager closes the screen before the
        // views are filled. getChannels runs first, so its tracking call may already have
        // happened.
        try {
            channels = getChannels()
            promotions = shopFiltersManager.promotionsToShowInFilters
            sortingOptions = getSortingOptions()
            paymentMethods = shopFiltersManager.paymentMethodSorted
            selectedChannels = shopFiltersManager.filterPreference.selectedFilterableChannels
            selectedSortingOption = shopFiltersManager.filterPreference.selectedSort
            selectedPaymentMethods = shopFiltersManager.filterPreference.selectedPaymentMethods
        } catch (e: NullPointerException) {
            finishFragment()
            return
        }

        // Reports the final lists: channels includes any best ratings entry, and sortingOptions is
        // empty when sorting is excluded.
        filtersCallback.trackFiltersShownToUser(channels, sortingOptions, deliveryCostABEnabled)

        // The order matters. With no channels, a non-empty promotions list and sorting not
        // excluded, the channels title is hidden here and then shown again by the promotions step.
        // initFilterOrderView may then rename it.
        initFilterChannelsView()
        initFilterPromotionsView()

        initFilterOrderView()

        initOnlinePaymentsView()
        initOfflinePaymentsView()

        requireView().findViewById<PeyaButton>(R.id.applyButton).setOnClickListener {
            onApplyButtonClick()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_filters_refine, container, false)

    override fun getPresenter(): PresenterContract<*>? {
        return null
    }

    override fun processUnavailableError() {
        // Not used
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The promotions view reuses FilterChannelsView with the same selectedChannels. The last
     * argument is false, while the channels view passes true.
     */
    private fun initFilterPromotionsView() {
        if (promotions.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvFilterPromotionsTitle).setGone()
        } else {
            requireView().findViewById<TextView>(R.id.tvFilterPromotionsTitle).setVisible()
            if (!excludeSortingOption) {
                requireView().findViewById<TextView>(R.id.tvFiltersChannelsTitle).setVisible()
            }
        }
        requireView().findViewById<FilterChannelsView>(R.id.fcFilterPromotionsView).init(promotions, selectedChannels, false)
    }

    /**
     * Both checks run. If order options are off but sorting options exist, the order views are
     * hidden yet still initialized with the converted options.
     */
    private fun initFilterOrderView() {
        if (!mustShowOrderOptions) {
            requireView().findViewById<TextView>(R.id.tvFiltersChannelsTitle).text =
                context?.resources?.getString(R.string.options)
            requireView().findViewById<TextView>(R.id.tvFiltersOrderTitle).visibility = View.GONE
            requireView().findViewById<FilterSortView>(R.id.fvFilterOrderView).visibility = View.GONE
        }

        if (sortingOptions.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvFiltersOrderTitle).setGone()
            requireView().findViewById<FilterSortView>(R.id.fvFilterOrderView).setGone()
        } else {
            requireView().findViewById<FilterSortView>(R.id.fvFilterOrderView).init(
                this,
                selectedSortingOption,
                sortingOptionConverter.getSortingOptions(sortingOptions, selectedSortingOption),
                deliveryCostABEnabled
            )
        }
    }

    /**
     * Returns an empty list when sorting is excluded. initFilterOrderView then hides the order
     * section, and tracking receives no sorting options.
     */
    private fun getSortingOptions(): List<SortingOption> {
        return if (excludeSortingOption) {
            mutableListOf()
        } else {
            shopFiltersManager.sortingOptionsToShowInFilters()
        }
    }

    /**
     * The title is visible only when there are channels and sorting is not excluded. The view is
     * initialized in either case.
     */
    private fun initFilterChannelsView() {
        if (channels.isNotEmpty() && !excludeSortingOption) {
            requireView().findViewById<TextView>(R.id.tvFiltersChannelsTitle).setVisible()
        } else {
            requireView().findViewById<TextView>(R.id.tvFiltersChannelsTitle).setGone()
        }
        requireView().findViewById<FilterChannelsView>(R.id.fcFilterChannelsView).init(channels, selectedChannels, true)
    }

    /**
     * Refreshes selectedChannels from the channels view, then gives the online payments view only
     * the online subset. The converter builds it from all payment methods and the current payment
     * selections.
     */
    private fun initOnlinePaymentsView() {
        selectedChannels = requireView().findViewById<FilterChannelsView>(R.id.fcFilterChannelsView).selectedChannels
        requireView().findViewById<FilterPaymentsView>(R.id.fpOnlinePaymentsView).init(
            paymentViewModelConverter.getOnlinePaymentMethodForRefines(paymentMethods, selectedPaymentMethods),
            true
        )
    }

    /**
     * Same as the online step, but with the offline subset and false as the second argument.
     */
    private fun initOfflinePaymentsView() {
        selectedChannels = requireView().findViewById<FilterChannelsView>(R.id.fcFilterChannelsView).selectedChannels
        requireView().findViewById<FilterPaymentsView>(R.id.fpOfflinePaymentsView).init(
            paymentViewModelConverter.getOfflinePaymentMethodForRefines(paymentMethods, selectedPaymentMethods),
            false
        )
    }

    /**
     * A sorting-option click only re-reads the channel selection from the channels view.
     */
    override fun onSortingOptionClicked() {
        loadSortingView()
    }

    /**
     * Rebuilds only the online payments view from the stored payment selections; the offline view
     * is left as is.
     */
    override fun onPaymentOptionClicked() {
        initOnlinePaymentsView()
    }

    /**
     * Stored until apply; choosing an item has no other effect.
     */
    override fun onSortItemClicked(sortingOption: SortingOption) {
        selectedSortingOption = sortingOption
    }

    private fun loadSortingView() {
        selectedChannels = requireView().findViewById<FilterChannelsView>(R.id.fcFilterChannelsView).selectedChannels
    }

    /**
     * The reset happens before closing, so the callback gets the default RefineOptions first.
     */
    override fun onActionButtonClick() {
        restoreDefaults()
        finishFragment()
    }

    override fun onNavigationIconClick() {
        finishFragment()
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    private fun finishFragment() {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Selections are read from the views at click time. The payment list is passed through
     * SpreedlyUtils together with the full method list before it is sent.
     */
    private fun onApplyButtonClick() {
        selectedChannels = getSelectedChannels()
        selectedPaymentMethods = SpreedlyUtils.selectedFilterSpreedly(getSelectedPaymentMethods(), paymentMethods)
        filtersCategoryCallback.onRefineApply(
            RefineOptions(selectedChannels, selectedSortingOption, selectedPaymentMethods)
        )
        finishFragment()
    }

    /**
     * Online selections come first, then offline ones. Duplicates are not removed.
     */
    private fun getSelectedPaymentMethods(): List<PaymentMethodForRefine> {
        return mutableListOf<PaymentMethodForRefine>().apply {
            addAll(requireView().findViewById<FilterPaymentsView>(R.id.fpOnlinePaymentsView).selectedPaymentMethods)
            addAll(requireView().findViewById<FilterPaymentsView>(R.id.fpOfflinePaymentsView).selectedPaymentMethods)
        }
    }

    /**
     * Channel selections come first, then promotion selections, merged into one list.
     */
    private fun getSelectedChannels(): List<ChannelForRefine> {
        return mutableListOf<ChannelForRefine>().apply {
            addAll(requireView().findViewById<FilterChannelsView>(R.id.fcFilterChannelsView).selectedChannels)
            addAll(requireView().findViewById<FilterChannelsView>(R.id.fcFilterPromotionsView).selectedChannels)
        }
    }

    /**
     * Copies the manager's list into a new ArrayList, so appending the best ratings entry leaves
     * the manager's list unchanged.
     */
    private fun getChannels(): ArrayList<ChannelForRefine> {
        val channels = arrayListOf<ChannelForRefine>()
        channels.addAll(shopFiltersManager.channelsToShowInFilters)

        if (selectedVerticalIsRestaurant()) {
            if (fwfBestRatings()) {
                channels.addBestRatingsIntoListChannels()
            }

            // This runs for the restaurant vertical whenever the flag object exists, even when it
            // is disabled, unlike the append above.
            currentState.fwfBestRatings?.let {
                trackingWrapper.trackFwfResponse(it)
            }
        }
        return channels
    }

    /**
     * A case-sensitive exact match. A null vertical gives false.
     */
    private fun selectedVerticalIsRestaurant() = (
        shopFiltersManager.currentVertical != null &&
            (shopFiltersManager.currentVertical!!.businessType == "RESTAURANT")
        )

    /**
     * Copies id, name, keyName and filterIcon into a refine channel.
     */
    private fun getChannelButtonRatingFour(restaurantChannel: Channel): ChannelForRefine {
        return ChannelForRefine(
            restaurantChannel.id,
            restaurantChannel.name,
            restaurantChannel.keyName,
            restaurantChannel.filterIcon
        )
    }

    // Appends the "best" channel from the initial data, if present
    private fun ArrayList<ChannelForRefine>.addBestRatingsIntoListChannels(): ArrayList<ChannelForRefine> {
        // Only the first match is added. With no match or no channels, the list stays unchanged.
        initialDataManager?.channels?.firstOrNull { it.keyName == "best" }?.let {
            this.add(getChannelButtonRatingFour(it))
        }
        return this
    }

    /**
     * Nothing is reset when the manager reports zero selections; the screen still closes.
     * sortDefault is null when no option is marked default, including when the sorting list is
     * empty because sorting is excluded.
     */
    private fun restoreDefaults() {
        if (shopFiltersManager.getSelectedQuantity() > 0) {
            val sortDefault = sortingOptions.firstOrNull { it.isDefault }
            restoreChannelsViewDefault()
            restorePaymentsViewDefault()
            // Both the preference fields and the manager setters are updated, and the price filter
            // is cleared as well.
            shopFiltersManager.filterPreference.selectedChannels = arrayListOf()
            shopFiltersManager.setSelectedPaymentMethod(arrayListOf())
            shopFiltersManager.filterPreference.selectedSortingOption = sortDefault
            shopFiltersManager.setSelectedSortingOption(sortDefault)
            shopFiltersManager.resetFilterPrice()

            // The callback receives empty channel and payment lists and the default sort, which
            // may be null.
            filtersCategoryCallback.onRefineApply(RefineOptions(arrayListOf(), sortDefault, arrayListOf()))
        }
    }

    private fun restoreChannelsViewDefault() {
        requireView().findViewById<FilterChannelsView>(R.id.fcFilterChannelsView).restoreDefaults()
    }

    /**
     * Both payment views are reset.
     */
    private fun restorePaymentsViewDefault() {
        requireView().findViewById<FilterPaymentsView>(R.id.fpOnlinePaymentsView).restoreDefaults()
        requireView().findViewById<FilterPaymentsView>(R.id.fpOfflinePaymentsView).restoreDefaults()
    }
}
