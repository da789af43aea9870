/*
 * Shows one channel's shops in a screen with a collapsing header. onCreate finds the Channel in
 * the intent extras, builds the header and the list adapter, shows the loader and hands the
 * channel, the optional query and a placeholder vertical to ChannelViewModel. The view model
 * drives the screen back through the lambdas and the event LiveData wired in initViewModel. Item
 * pages arrive through loadChannelItems, and the loading, no-result and error events switch
 * between the loader, the list and CustomEmptyView. Taps on shops, favourites, search, filters and
 * the campaign button go to the view model or to navigation, and lifecycle callbacks send tracking
 * and clear deep-link data.
 */
package com.renretix.customercomms.channels

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.appbar.AppBarLayout
import com.renretix.R
import com.renretix.activities.customviews.CustomEmptyView
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.campaign.models.Details
import com.renretix.campaign.screens.detail.CampaignDetailActivity
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.databinding.ActivityChannelsBinding
import com.renretix.di.ext.inject
import com.renretix.extensions.ContextUtils
import com.renretix.extensions.ViewUtils
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isNull
import com.renretix.models.models.Session
import com.renretix.models.models.filter.shops.ChannelForRefine
import com.renretix.models.models.filter.shops.FoodCategoryViewModel
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters
import com.renretix.models.models.filter.shops.SortingOption
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.RefineOptions
import com.renretix.models.models.shopping.Shop
import com.renretix.shoplist.cells.shop.ShopRenderer
import com.renretix.shoplist.cells.shopsheader.ShopsHeaderRenderer
import com.renretix.shoplist.converter.ShopListExtrasConverter
import com.renretix.shoplist.dialogs.PreOrderDialogManager
import com.renretix.shoplist.ui.fragment.FiltersRefineFragment
import com.renretix.shoplist.ui.interaction.FiltersInteraction
import com.renretix.shoplist.ui.interaction.FiltersShownToUser
import javax.inject.Inject

class ChannelsActivity : BaseMVVMActivity(), PreOrderDialogManager.PreOrderDialogListener, FiltersInteraction, FiltersShownToUser {

    /**
     * Assigned in initViewModel; being lateinit, any read before that assignment throws.
     */
    private lateinit var viewModel: ChannelViewModel

    /**
     * The binding kept after onCreate is the one returned by DataBindingUtil.setContentView, and
     * every view helper below reads views through it.
     */
    private lateinit var binding: ActivityChannelsBinding

    /**
     * Filled by field injection in initializeInjector; added to channelRenderer in
     * setUpChannelRenderer, and its click and favourite callbacks are set in setUpShopRenderer.
     */
    @Inject
    lateinit var shopRenderer: ShopRenderer

    @Inject
    lateinit var shopsHeaderRenderer: ShopsHeaderRenderer

    /**
     * Adapter behind rvItems, holding the shop and header renderers plus the paging and error rows
     * set in setUpChannelRenderer.
     */
    private val channelRenderer: RendererAdapter by inject()

    private val shopListExtrasConverter: ShopListExtrasConverter by inject()

    @Inject
    lateinit var preOrderDialogManager: PreOrderDialogManager

    private val shopDetailFlows: ShopDetailFlows by inject()

    /**
     * Set to the row view of the most recently tapped shop; being lateinit, it throws if read
     * before any tap.
     */
    private lateinit var selectedItemView: View

    private val session: Session by inject()

    /**
     * The channel name, shown as the toolbar title only while the header is collapsed; onExpand
     * clears the title.
     */
    private var title = String.empty()

    /**
     * Turned on by the ADD_SEARCH_BAR event; loadChannelItems reads it to decide whether to bind
     * the search bar and whether to show it.
     */
    private var addSearchBarHeader = false

    /**
     * Turned on by ADD_FILTER and passed into the search bar UI model, so it takes effect only at
     * the next loadChannelItems call.
     */
    private var addFilterBar = false

    /**
     * Records whether onExpand or onCollapse ran last, so the offset listener calls each one only
     * on a change of state, not on every scroll step. It starts false, so the first callback with
     * the header visible runs onExpand.
     */
    private var expandSent = false

    companion object {
        /**
         * onBackPressed compares the attached fragment count with this value: with two or more
         * fragments it pops the back stack instead of closing the activity.
         */
        const val MINIMUM_SIZE_TO_POP = 1
        /**
         * Extra holding a channel string. onCreate resolves it through viewModel.getChannel, and
         * that result replaces any channel read earlier from "channel_selected".
         */
        const val CHANNEL_KEY = "channelKey"

        /**
         * Sets only CHANNEL_KEY, so the "channel_query" extra is absent and getParcelableExtra
         * returns null for it.
         */
        fun createIntent(context: Activity, channel: String) = Intent(context, ChannelsActivity::class.java).apply {
            putExtra(CHANNEL_KEY, channel)
        }
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        BaseInitializedActivity.useLightMode = false
        super.onCreate(savedInstanceState)
        binding = ActivityChannelsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The channel is resolved in three steps. First "channel_selected" is read when
        // "channels_name" is present. Then the CHANNEL_KEY lookup overrides it. Last,
        // "channel_selected" is read again as a fallback if the channel is still null.
        var channel: Channel? = null

        if (intent.hasExtra("channels_name")) {
            channel = intent.getSerializableExtra("channel_selected") as Channel
        }

        if (intent.hasExtra(CHANNEL_KEY)) {
            channel = viewModel.getChannel(intent.getStringExtra(CHANNEL_KEY))
        }
        // May be null; it is passed as is to viewModel.init.
        val restaurantsForFilterQueryParameters = intent.getParcelableExtra<RestaurantsForFilterQueryParameters>("channel_query")
        if (channel.isNull()) {
            channel = intent.getSerializableExtra("channel_selected") as Channel?
        }

        binding = DataBindingUtil.setContentView<ActivityChannelsBinding>(
            this,
            R.layout.activity_channels,
        )

        // With no channel found, the activity finishes before the header, the list or the view
        // model are set up.
        if (channel == null) {
            finish()
            return
        }
        setUpAppBar(channel)
        setUpListAdapter()

        // Hides the app bar, the list and the empty view behind the loader. They become visible
        // again on HIDE_LOADING_SCREEN, on the no-result or error events, or in
        // goToUnavailablePage.
        showLoadingScreen()

        viewModel.init(channel, restaurantsForFilterQueryParameters, setupFakeVertical())

        viewModel.getSearchFlag()

        // Campaign details are requested only when the session carries a deep-link campaign id.
        session.deepLink.campaignId?.let { campaignId ->
            viewModel.getCampaignDetail(campaignId)
        }
    }

    override fun onDestroy() {
        // Clears the request origin and the session deep-link data that onCreate read the campaign
        // id from.
        viewModel.cleanRequestOrigin()
        session.cleanDeepLinkData()
        super.onDestroy()
    }

    /**
     * When enabled, SCROLL and EXIT_UNTIL_COLLAPSED are added to SNAP so the header can collapse.
     * When disabled, only SNAP is left, and AppBarLayout ignores it without SCROLL, which pins the
     * header. The no-result and error screens disable scrolling, and each page load enables it
     * again.
     */
    private fun enableScrollInAppbarLayout(enable: Boolean) {
        val params = binding.launcherCollapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        var scrollFlag = AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        if (enable) {
            scrollFlag = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        }
        params.scrollFlags = scrollFlag
    }

    private fun goToUnavailablePage() {
        hideLoadingScreen()
        navigationUtils.gotoUnavailableServicePage(this)
    }

    private fun hideLoadingScreen() {
        ViewUtils.setVisible(binding.appBarLayout)
        ViewUtils.setVisible(binding.rvItems)
        binding.viewLoader.cancelLoader()
    }

    /**
     * Binds the search bar only when the header flag is on, using the current selected-filter
     * count, the vertical and addFilterBar. It then passes the items and hasMore to the adapter,
     * whose paging row and onLoadMore come from setUpChannelRenderer.
     */
    private fun loadChannelItems(channelItems: ArrayList<Any>, hasMore: Boolean) {
        if (addSearchBarHeader) {
            val filtersTotal = viewModel.shopFiltersManager.getSelectedQuantity()
            val searchBarUiModel = shopListExtrasConverter.getSearchBarUiModel(filtersTotal, viewModel.getVertical(), addFilterBar)
            binding.searchBarWithFilter.bind(searchBarUiModel)
        }
        binding.searchBarWithFilter.visibility = if (!addSearchBarHeader) View.GONE else View.VISIBLE
        channelRenderer.setItems(channelItems, hasMore)

        enableScrollInAppbarLayout(true)
    }

    private fun onCollapse() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.title = title
        StatusBarUtil.setStatusBarLightTextColor(this)
    }

    private fun onExpand() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_fc_round_back_icon)
        binding.toolbar.title = String.empty()
        StatusBarUtil.setStatusBarDarkTextColor(this)
    }

    private fun setUpAppBar(selectedChannel: Channel?) {
        title = selectedChannel?.name ?: ""
        // The offset runs from 0 when fully expanded to -totalScrollRange when fully collapsed, so
        // current is 0 only when collapsed. With a range of 300, an offset of -300 gives 0 and
        // collapses; -120 gives 180 and counts as expanded.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, i ->
            val maxScroll = layout.totalScrollRange
            val current = i + maxScroll
            if (current == 0) {
                if (expandSent) {
                    expandSent = false
                    onCollapse()
                }
            } else {
                if (!expandSent) {
                    expandSent = true
                    onExpand()
                }
            }
        })
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // TOOLBAR
        binding.launcherCollapsingToolbar.apply {
            // Both scrims are white, so they show once the toolbar collapses.
            setContentScrimColor(ContextCompat.getColor(context, R.color.white))
            setStatusBarScrimColor(
                ContextCompat.getColor(
                    context,
                    R.color.white,
                ),
            )
        }

        // Each image shows a solid placeholder in the channel colour while it loads.
        // Color.parseColor throws on a null or unparseable colour string.
        binding.ivHeaderBackground.load("https://img.cdn.example/" + selectedChannel?.backgroundMobile) {
            placeholder(
                ColorDrawable(
                    android.graphics.Color.parseColor(selectedChannel?.color),
                ),
            )
        }

        binding.ivIcChannel.load("https://img.cdn.example/" + selectedChannel?.icon) {
            placeholder(
                ColorDrawable(
                    android.graphics.Color.parseColor(selectedChannel?.color),
                ),
            )
        }

        binding.tvTitle.text = selectedChannel?.description
    }

    /**
     * When the list nears its end, onLoadMore asks the view model for the next page. Paging and
     * error rows use the shop list layouts.
     */
    private fun setUpChannelRenderer() {
        channelRenderer.addRenderer(shopRenderer)
        channelRenderer.addRenderer(shopsHeaderRenderer)
        channelRenderer.onGetPagingLayout {
            R.layout.row_shoplist_paging
        }
        channelRenderer.onGetErrorLayout {
            R.layout.row_shoplist_error
        }
        channelRenderer.onLoadMore {
            viewModel.getNextPage()
        }
    }

    /**
     * The renderers are configured before the adapter is attached to rvItems. The empty view's
     * button is routed to viewModel.onEmptyButtonTapped.
     */
    private fun setUpListAdapter() {
        setUpShopRenderer()
        setUpChannelRenderer()
        setUpSearchBarRenderer()
        binding.rvItems.adapter = channelRenderer
        binding.viewEmptyResult.setCustomViewEvent(viewModel::onEmptyButtonTapped)
    }

    private fun setUpSearchBarRenderer() {
        // Opens expanded search limited to this channel's vertical and channel data, passing empty
        // lists for the other two arguments.
        binding.searchBarWithFilter.setOnSearchClicked {
            navigationUtils.gotoSearchExpanded(
                this,
                ArrayList(),
                viewModel.getVertical(),
                ArrayList(),
                viewModel.getChannelData(),
            )
        }

        binding.searchBarWithFilter.setOnFilterClicked {
            // The filter fragment receives this activity as its FiltersInteraction, so it reads
            // getFiltersConfig and reports back through onRefineApply. While it is attached,
            // onBackPressed pops it rather than closing the screen.
            ActivityUtils.slideFragmentToActivity(
                supportFragmentManager,
                FiltersRefineFragment.newInstance(this, true, true),
                R.id.activity_channels_container,
            )
            viewModel.trackFilterScreenOpened()
        }
    }

    private fun setUpShopRenderer() {
        // A null shop position is reported to the view model as 0.
        shopRenderer.onClick { itemView, shopId, shopPosition, _ ->
            selectedItemView = itemView
            viewModel.onItemClicked(shopId, shopPosition ?: 0)
        }
        shopRenderer.onFavourite { shopId, isFavourite ->
            viewModel.updateFavoriteUser(shopId, isFavourite)
        }
    }

    override fun onFinishPreOrderDialog(shop: Shop?) {
        viewModel.onFinishPreOrderDialog(shop)
    }

    /**
     * Placeholder vertical for viewModel.init, with an empty business type and localized singular
     * and plural labels.
     */
    private fun setupFakeVertical() =
        Vertical.getFakeVertical().apply {
            businessType = String.empty()
            singular = getString(R.string.fake_vertical_singular)
            plural = getString(R.string.fake_vertical_plural)
        }

    /**
     * When shown, removes the title's END constraint in the header container. The button opens
     * campaign detail only if both campaignId and details are non-null; otherwise the tap does
     * nothing. Hiding the button does not restore the constraint.
     */
    private fun showCampaignDetailButton(show: Boolean, campaignId: Long?, details: Details?) {
        if (show) {
            ViewUtils.setVisible(binding.campaignDetailCta)

            ConstraintSet().apply {
                clone(binding.ivHeaderContainer)
                clear(binding.tvTitle.id, ConstraintSet.END)
            }.applyTo(binding.ivHeaderContainer)

            binding.campaignDetailCta.setOnClickListener {
                campaignId?.let {
                    details?.let {
                        startActivity(CampaignDetailActivity.getIntent(this, campaignId, details))
                    }
                }
            }
        } else {
            ViewUtils.setGone(binding.campaignDetailCta)
        }
    }

    private fun showItemDetail(shop: Shop, isPickUpPoint: Boolean) {
        // Opens shop detail with the pick-up flag and the channel name taken from the view model.
        shopDetailFlows.startShopDetail(this, shop, 8) {
            withPickUp(isPickUpPoint).withChannelName(viewModel.getChannelName())
        }
    }

    private fun showLoadingScreen() {
        binding.appBarLayout.setInvisible()
        binding.rvItems.setInvisible()
        binding.viewEmptyResult.setInvisible()
        binding.viewLoader.animateLoader()
    }

    private fun showPickUpPointDialog(shop: Shop?, vertical: Vertical?) {
        // The trailing true separates the pick-up point dialog from the pre-order advice dialog,
        // which uses the same manager. Either way this activity receives onFinishPreOrderDialog.
        preOrderDialogManager.loadDialog(supportFragmentManager, shop, vertical, this, true)
    }

    private fun showPreOrderAdviceDialog(shop: Shop?, vertical: Vertical?) {
        preOrderDialogManager.loadDialog(supportFragmentManager, shop, vertical, this)
    }

    /**
     * Shows the given empty state and stops the loader. Both callers first run hideLoadingScreen,
     * which makes the app bar and the list visible again.
     */
    private fun updateEmptyContentView(state: CustomEmptyView.CustomEmptyEnum) {
        binding.viewEmptyResult.reloadForEmptyEnum(state)
        ViewUtils.setVisible(binding.viewEmptyResult)
        binding.viewLoader.cancelLoader()
    }

    override fun initializeInjector() {
        ContextUtils.getUiComponent(this).inject(this)
    }

    /**
     * The lambdas let the view model call back into this activity. The event observer maps the
     * view model's event constants to screen changes. ADD_SEARCH_BAR shows the bar at once, and
     * its content is bound at the next page load.
     */
    override fun initViewModel() {
        viewModel = getViewModel(ChannelViewModel::class.java)
        viewModel.loadChannelItems = { channelItems, hasMore ->
            loadChannelItems(channelItems, hasMore)
        }
        viewModel.showPickUpPointDialog = { shop, vertical ->
            showPickUpPointDialog(shop, vertical)
        }
        viewModel.showPreOrderAdviceDialog = { shop, vertical ->
            showPreOrderAdviceDialog(shop, vertical)
        }
        viewModel.showItemDetail = { shop, isPickUpPoint ->
            showItemDetail(shop, isPickUpPoint)
        }
        viewModel.showCampaignDetailButton = { show, campaignId, details ->
            showCampaignDetailButton(show, campaignId, details)
        }
        // Event codes emitted by the view model
        viewModel.getEvent().observe(this) { event ->
            when (event) {
                ChannelViewModel.SHOW_LOADING_SCREEN -> showLoadingScreen()
                ChannelViewModel.HIDE_LOADING_SCREEN -> hideLoadingScreen()
                ChannelViewModel.SHOW_NO_RESULT_SCREEN -> {
                    hideLoadingScreen()
                    enableScrollInAppbarLayout(false)
                    updateEmptyContentView(CustomEmptyView.CustomEmptyEnum.NO_RESULT_CHANNEL)
                }
                ChannelViewModel.SHOW_ERROR_SCREEN -> {
                    hideLoadingScreen()
                    enableScrollInAppbarLayout(false)
                    updateEmptyContentView(CustomEmptyView.CustomEmptyEnum.ERROR)
                }
                ChannelViewModel.ADD_SEARCH_BAR -> {
                    binding.searchBarWithFilter.visibility = View.VISIBLE
                    addSearchBarHeader = true
                }
                ChannelViewModel.ADD_FILTER -> {
                    addFilterBar = true
                }
                ChannelViewModel.GO_BACK -> {
                    onBackPressed()
                }
                ChannelViewModel.GO_TO_UNAVAILABLE_PAGE -> {
                    goToUnavailablePage()
                }
            }
        }
    }

    /**
     * fragments.size counts every attached fragment. With 2 or more, the top back-stack entry is
     * popped. Otherwise the activity closes with a slide from left to right.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.fragments.size > MINIMUM_SIZE_TO_POP) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
            overridePendingTransition(
                R.anim.in_from_left,
                R.anim.out_to_right,
            )
        }
    }

    /**
     * The filter fragment uses the view model's shopFiltersManager as its configuration;
     * loadChannelItems reads its selected count as well.
     */
    override fun getFiltersConfig() = viewModel.shopFiltersManager

    /**
     * Only the refine options reach the view model; previewChannelSelected is not used.
     */
    override fun onRefineApply(options: RefineOptions, previewChannelSelected: ChannelForRefine?) {
        viewModel.onRefineApply(options)
    }

    override fun trackFiltersShownToUser(
        channels: List<ChannelForRefine>,
        sorting: List<SortingOption>,
        deliveryCostABEnabled: Boolean
    ) {
    }

    override fun onCategoryReset() {
    }

    override fun onCategorySelected(category: FoodCategoryViewModel, position: Int, origin: OpenOrigin?) {
    }

    override fun onResume() {
        super.onResume()
        // Sends the view model's tracking for returning from a detail screen each time the
        // activity resumes.
        viewModel.trackComeFromDetail()
    }

    override fun onStop() {
        super.onStop()
        // Sends the leave-channel tracking each time the activity stops, including when another
        // screen opens on top of it.
        viewModel.trackLeaveChannel()
    }
}
