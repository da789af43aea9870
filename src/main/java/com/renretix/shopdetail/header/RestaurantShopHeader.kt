/*
 * Builds the collapsing app bar for a restaurant's detail screen. It holds a toolbar with back,
 * share, information and favorite actions, an embedded search bar, a navigation section, and a
 * container for an optional tier bar. bind fills the header from a RestaurantHeaderUiModel.
 * onCollapse and onExpand switch between the large info view and the compact toolbar state,
 * changing the status bar colors, the title and the icon visibility as they go. Typed queries are
 * debounced and sent through interaction. Tapping search force-collapses the header, and cancel
 * restores it by one of two paths, chosen by session.isJokerAvailable.
 */
package com.renretix.shopdetail.header

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.clickdelivery.android.domiciliosbogota.R as ClickR
import com.google.android.material.appbar.AppBarLayout
import com.renretix.R
import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.baseui.components.tooltip.TooltipView
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.baseui.views.PeyaSearchView
import com.renretix.commons.flows.joker.JokerViews
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.extensions.animateAlphaGone
import com.renretix.extensions.animateAlphaVisible
import com.renretix.extensions.getActivity
import com.renretix.extensions.getUiComponent
import com.renretix.extensions.layoutParams
import com.renretix.extensions.setVisible
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.space
import com.renretix.models.models.Session
import com.renretix.models.models.stamps.Stamp
import com.renretix.models.models.utils.BusinessType
import com.renretix.shopdetail.navigationsection.CustomViewShopSearchBar
import com.renretix.shopdetail.navigationsection.NavigationSection
import com.renretix.shopdetail.viewmodel.RestaurantHeaderUiModel
import kotlinx.android.synthetic.main.shop_shelves_header.view.*
import org.koin.core.inject

/**
 * The init order matters. The layout must be inflated before any synthetic view is touched, and
 * loadJokerView runs last because it looks up its container inside that inflated layout.
 */
class RestaurantShopHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseShopHeader(context, attrs) {

    private val jokerViews: JokerViews by inject()
    /**
     * Read to choose the expanded height and the delivery tag style; it starts false and nothing
     * in this class assigns it.
     */
    private var isJokerFlow: Boolean = false
    private val session: Session by inject()
    /**
     * True only between forceCollapseHeader and forceExpandHeader; while it is set, onCollapse
     * keeps the search bar on screen instead of swapping in the navigation section.
     */
    private var isForceCollapse: Boolean = false
    private var isMaxQuantityEnabled = false
    private var isStampsEnabled = false
    @ColorInt
    private val disabledColor: Int = ContextCompat.getColor(context, R.color.primary_disabled)
    /**
     * Last shop name passed to setShopName; onCollapse copies it into the toolbar, because
     * onExpand replaces the toolbar title with a space.
     */
    private var title: String = String.empty()
    /**
     * Kept so that onCollapse can dismiss a tooltip that is still on screen.
     */
    private var tooltipView: TooltipView? = null

    init {
        context.getUiComponent().inject(this)
        initAppBar()
        initToolbar()
        addOnOffsetChangedListener()
        StatusBarUtil.setStatusBarDarkTextColor(context)
        setupForRestaurant()
        showFavoriteIcon(false)
        loadJokerView()
    }

    /**
     * The flag is set before onCollapse so that the search bar stays visible. Hiding the
     * collapsing content, dropping SNAP and using WRAP_CONTENT shrinks the bar to the toolbar plus
     * the search bar.
     */
    private fun forceCollapseHeader() {
        textViewActionCancel.visibility = View.VISIBLE
        isForceCollapse = true
        onCollapse()
        collapsingContent.visibility = View.GONE
        collapsingLayout.layoutParams<AppBarLayout.LayoutParams> {
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Mirror of forceCollapseHeader, with the flag cleared before onExpand. SNAP comes back so
     * that a partial scroll settles fully open or fully closed. The height is 380dp in the joker
     * flow, otherwise WRAP_CONTENT.
     */
    private fun forceExpandHeader() {
        textViewActionCancel.visibility = View.GONE
        isForceCollapse = false
        onExpand()
        forceCloseKeyBoard()
        collapsingContent.visibility = View.VISIBLE
        collapsingLayout.layoutParams<AppBarLayout.LayoutParams> {
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            height = if(isJokerFlow) resources.getDimensionPixelSize(R.dimen.dimen_380dp) else ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun initAppBar() {
        // Inflates with this view as the parent, so every synthetic view reference resolves under
        // this header.
        inflate(context, R.layout.shop_shelves_header, this)
        fitsSystemWindows = true
    }

    private fun initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_fc_round_back_icon)
        toolbar.setNavigationContentDescription(R.string.action_back)
        // interaction is nullable, so taps made before it is assigned do nothing.
        toolbar.setNavigationOnClickListener { interaction?.onNavigationClick() }
        toolbar.inflateMenu(R.menu.restaurant_menu)
        setToolbarView()
        // Returns false after forwarding. Items that have action views are mostly reached through
        // the listeners in setToolbarView, which call the same callbacks.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_share -> interaction?.onShareClick()
                R.id.menu_information -> interaction?.onInformationClick(model?.shopId.toNotNullable())
                R.id.menu_favorite ->
                    interaction?.onFavoriteClick(model?.enableFavorite.toNotNullable())
            }
            false
        }
    }

    private fun loadJokerView() {
        jokerContainer = findViewById(ClickR.id.jokerContainer)
        // The factory may return null; in that case the container is left empty and jokerTierBar
        // stays null.
        jokerTierBar = jokerViews.getJokerTiersCustomView(context, true)
        jokerTierBar?.let {
            jokerContainer.addView(it as View)
        }
    }

    /**
     * Clears the filter with an empty query and scrolls the list to position 1. It then
     * re-expands: updateJokerDimens also applies the larger 380/280/150 dimensions, and
     * forceExpandHeader keeps the current ones.
     */
    private fun onCancelClickAction() {
        interaction?.onFilter(String.empty())
        interaction?.onMoveScrollToPosition(1)
        if(session.isJokerAvailable) {
            updateJokerDimens()
        } else {
            forceExpandHeader()
        }
    }

    /**
     * Bound to the main looper, so onFilter always runs on the UI thread.
     */
    private val filterDelayHandler = Handler(Looper.getMainLooper())

    // Debounces the filter: only the last query typed within the delay is sent.
    private fun searchText(query: String) {
        // Clears every pending post on this handler, and the handler is used only for filter
        // posts. For example, if "p", "pi" and "piz" arrive less than 2000 ms apart, only "piz" is
        // sent, 2000 ms after the last one.
        filterDelayHandler.removeCallbacksAndMessages(null)
        filterDelayHandler.postDelayed({
            interaction?.onFilter(query)
        }, 2000L)
    }

    /**
     * Each argument is a dimen resource id that is converted to pixels here. They give the
     * collapsing layout height, the height at which the scrim appears, and the toolbar height.
     */
    private fun setDimensCollapsingToolbar(
        @DimenRes height: Int,
        @DimenRes scrimVisibleHeightTrigger: Int,
        @DimenRes toolbarHeight: Int,
    ) {
        collapsingLayout?.layoutParams<ViewGroup.LayoutParams> {
            this.height = resources.getDimensionPixelSize(height)
        }
        collapsingLayout?.scrimVisibleHeightTrigger = resources.getDimensionPixelSize(scrimVisibleHeightTrigger)
        toolbar?.layoutParams<ViewGroup.LayoutParams> {
            this.height = resources.getDimensionPixelSize(toolbarHeight)
        }
    }

    private fun setToolbarView() {
        // Custom action views take clicks away from the menu item, so each one gets its own
        // listener below. Those listeners forward to the same interaction callbacks as the menu
        // listener.
        toolbar.menu.findItem(R.id.menu_information).setActionView(R.layout.menu_header_info_view)
        toolbar.menu.findItem(R.id.menu_share).setActionView(R.layout.menu_header_share_view)
        toolbar.menu.findItem(R.id.menu_favorite).setActionView(R.layout.menu_header_favorite_view)
        toolbar.menu.findItem(R.id.menu_share).actionView.setOnClickListener { interaction?.onShareClick() }
        toolbar.menu.findItem(R.id.menu_favorite).actionView.setOnClickListener {
            interaction?.onFavoriteClick(
                model?.enableFavorite.toNotNullable()
            )
        }
        toolbar.menu.findItem(R.id.menu_information).actionView.setOnClickListener { interaction?.onInformationClick(model?.shopId.toNotNullable()) }
    }

    private fun setupForRestaurant() {
        // Wires, in order: the debounced query callback, cancel, focus changes, and a search tap.
        // The search tap collapses the header before notifying interaction, so the header is
        // already compact when the callback runs.
        customViewShopSearchBar.loadData(
            CustomViewShopSearchBar.Mode.SEARCH,
            ::searchText,
            ::onCancelClickAction,
            {
                interaction?.onFocusSearchBar(it)
            },
            {
                forceCollapseHeader()
                interaction?.onSearchClick()
            },
        )
    }

    override fun getTextViewForTransition(): TextView =
        customViewHeaderInfo.textViewForTransition

    override fun bind(model: RestaurantHeaderUiModel) {
        // The base bind runs first, so the overrides below act on a model it has already stored.
        super.bind(model)

        loadImage(model.imageUrl, model.businessType)
        setShopClosed(model.isClosed)

        val stamps = model.stamps
        // Stamps are shown only when the white-label flag is on, stamps are enabled and stamp data
        // exists; in every other case they are hidden.
        if (model.myStampsWhiteLabel && stamps != null && model.stampsEnabled) {
            setStamps(stamps, model.currency)
        } else {
            setStampsVisible(false)
        }
        updateFavoriteIcon(
            isVisible = model.enableFavorite,
            isFavorite = model.isFavorite,
        )
        setShopName(model.shopName.orEmpty())
        setShopInfo(model.shopInfoSpannableString)
        customViewShopSearchBar.animateAlphaVisible()
        // The share icon depends on the "shareSocial" flag, which defaults to true.
        showShareIcon(configurationRepository.enabled("shareSocial", true))
        setDeliveryByTag(model.isUseLiveOrderTracking, model.businessType)

        // Only a positive limit updates the info. For 0 or a negative value, whatever was shown
        // before is left unchanged.
        if (model.maxProductQuantity > 0) {
            setMaxQuantityInfo(model.maxProductQuantity)
        }
    }

    override fun collapse() {
        // An external collapse request runs the cancel path, which clears the filter and
        // re-expands the header.
        onCancelClickAction()
    }

    override fun forceCloseKeyBoard() {
        KeyboardUtils.hideKeyboard(customViewShopSearchBar.findViewById<PeyaSearchView>(R.id.search_extended_bar))
    }

    override fun loadImage(image: String?, businessType: BusinessType) {
        setHeaderImage(imageViewHeader, businessType, image)
    }

    override fun loadImagePlaceholder(businessType: BusinessType) {
        imageViewHeader.setImageResource(getPlaceholderImage(businessType))
    }

    /**
     * Hides the share, favorite and information icons, moves the shop name into the toolbar, and
     * switches the status bar to white with light text.
     */
    override fun onCollapse() {
        expandSent = false
        collapsed = true
        tooltipView?.dismiss()
        StatusBarUtil.updateStatusBarColor(context.getActivity(), R.color.white)
        StatusBarUtil.setStatusBarLightTextColor(context)
        updateShareIcon(false)
        updateFavoriteIcon(false)
        updateInformationIcon(false)
        toolbar.title = title
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        // In a normal scroll collapse the navigation section replaces the search bar. In a forced
        // collapse the search bar stays, so the user can keep typing.
        if (!isForceCollapse) {
            customViewNavigationSection.setVisible()
            customViewShopSearchBar.animateAlphaGone()
        }
        customViewHeaderInfo.setGone()
    }

    /**
     * Restores the icons from the base-class shouldShow flags rather than forcing them all on. The
     * toolbar title becomes a single space, so the name appears only in the info view.
     */
    override fun onExpand() {
        collapsed = false
        expandSent = true
        StatusBarUtil.updateStatusBarColor(context.getActivity(), R.color.transparent)
        StatusBarUtil.setStatusBarDarkTextColor(context)
        updateFavoriteIcon(shouldShowFavoriteIcon)
        updateShareIcon(shouldShowShareIcon)
        updateInformationIcon(shouldShowInformationIcon)
        toolbar.title = String.space()
        toolbar.setNavigationIcon(R.drawable.ic_fc_round_back_icon)
        customViewNavigationSection.setGone()
        customViewNavigationSection.setExpandMode()
        customViewShopSearchBar.animateAlphaVisible { }
        customViewHeaderInfo.setVisible()
        linearLayoutBottomContent.setVisible()
    }

    override fun setDeliveryByTag(tagStyle: Boolean, businessType: BusinessType) {
        customViewHeaderInfo.setDeliveryByTag(tagStyle, businessType, isJokerFlow)
    }

    override fun setIsFavorite(isFavorite: Boolean) {
        // mutate() gives this drawable its own state, so changes to it do not reach other users of
        // the same resource.
        toolbar.menu.findItem(R.id.menu_favorite).actionView.findViewById<ImageView>(R.id.imageIcon).setImageDrawable(
            (if (isFavorite) AppCompatResources.getDrawable(
                context, R.drawable.ic_fc_round_fav_icon_filled,
            )
            else AppCompatResources.getDrawable(context, R.drawable.ic_fc_round_fav_icon))?.mutate()
        )
    }

    override fun setMaxQuantityInfo(quantity: Int) {
        isMaxQuantityEnabled = true
        customViewHeaderInfo.setMaxQuantityInfo(quantity)
    }

    override fun setNavigationSection(
        onClickSearch: () -> Unit,
        onClickSection: (NavigationSection) -> Unit,
        sectionNavigationList: ArrayList<NavigationSection>,
        onClick: (View) -> Unit,
        showMenuButton: Boolean,
    ) {
        // The menu button is wired and shown only when it is requested; otherwise it keeps its
        // current state.
        if (showMenuButton) {
            customViewNavigationSection.loadClickMenuListener(onClick)
            customViewNavigationSection.setMenuVisible()
        }
        customViewNavigationSection.loadEventClickSearch(onClickSearch)
        customViewNavigationSection.loadEventClickSection(onClickSection)
        customViewNavigationSection.loadData(sectionNavigationList)

        // Uses the same debounced searchText as the main search bar, so queries from either bar
        // cancel each other's pending filter.
        customViewNavigationSection.loadSearchBarData(
            CustomViewShopSearchBar.Mode.SEARCH,
            ::searchText,
            onFocusSearchBarChange = {
                interaction?.onFocusSearchBar(it)
            },
            onSearchClick = {
                interaction?.onSearchClick()
            },
        )

        // If the header is already collapsed, onCollapse will not run again, so the collapsed
        // layout is applied directly here.
        if (collapsed) {
            customViewNavigationSection.setVisible()
            customViewShopSearchBar.animateAlphaGone()
        }
    }

    override fun setShopClosed(closed: Boolean) {
        // A closed shop halves the image and gradient alpha, and swaps darkColor for disabledColor
        // or lightColor on the backgrounds.
        imageViewHeader.alpha = if (closed) 0.5f else 1f
        viewGradientBack.alpha = if (!closed) 1f else 0.5f
        viewBottomGradientBack.background.setTint(if (closed) disabledColor else darkColor)
        collapsingContent.setBackgroundColor(if (closed) lightColor else darkColor)
        collapsingLayout.setBackgroundColor(if (closed) disabledColor else darkColor)
    }

    override fun setShopInfo(info: SpannableStringBuilder) {
        customViewHeaderInfo.setShopInfo(info)
    }

    override fun setShopName(name: String) {
        customViewHeaderInfo.setShopName(name)
        // The toolbar shows the name only while collapsed; otherwise it is stored for the next
        // onCollapse.
        if (collapsed) {
            toolbar.title = name
        }
        title = name
    }

    override fun setStamps(stamp: Stamp, currencySymbol: String) {
        customViewHeaderInfo.setStamps(stamp, currencySymbol)
        isStampsEnabled = true
    }

    override fun setStampsVisible(visible: Boolean) {
        customViewHeaderInfo.setStampsVisible(visible)
    }

    override fun showMaxQuantityWarning(quantity: Int, businessType: String) {
        showMaxQuantityWarning(quantity, businessType, customViewHeaderInfo.textViewMaxQuantity)
    }

    override fun showTooltipOnlinePayment() {
        // Waits 500 ms, then anchors a tooltip below the information action view. It closes after
        // 5000 ms or on touch. The cast requires the context to be an Activity.
        Handler().postDelayed({
            tooltipView = Tooltip(context)
                .anchor(toolbar.menu.findItem(R.id.menu_information).actionView, Tooltip.Position.BOTTOM)
                .customContent(layoutInflaterHelper.inflate(R.layout.layout_tooltip_online_payment, context as Activity))
                .animateIn(Tooltip.Animation.SLIDE_UP, 300L)
                .setColor(R.color.deep_purple)
                .animateOut(Tooltip.Animation.FADE, 300L)
                .applyPaddingOnTip(true)
                .paddingRight(R.dimen.dimen_0dp)
                .dismissAfter(5_000L)
                .dismissOnTouch(true)
                .show()
        }, 500L)
    }

    override fun updateDefaultDimens() {
        // Order matters. forceExpandHeader runs last, so its height (380dp in the joker flow,
        // otherwise WRAP_CONTENT) replaces the 300dp set here. The 240dp scrim trigger and the
        // 80dp toolbar height remain.
        setDimensCollapsingToolbar(R.dimen.dimen_300dp, R.dimen.dimen_240dp, R.dimen.dimen_80dp)
        forceExpandHeader()
    }

    override fun updateFavoriteIcon(show: Boolean) {
        // Hides both the menu item and its custom action view.
        toolbar.menu.findItem(R.id.menu_favorite).isVisible = show
        toolbar.menu.findItem(R.id.menu_favorite).actionView.setVisible(show)
    }

    override fun updateInformationIcon(show: Boolean) {
        toolbar.menu.findItem(R.id.menu_information).isVisible = show
    }

    override fun updateJokerDimens() {
        // Expands first, so the 380dp height set afterwards is the one that stays.
        forceExpandHeader()
        setDimensCollapsingToolbar(R.dimen.dimen_380dp, R.dimen.dimen_280dp, R.dimen.dimen_150dp)
    }

    override fun updateNavigationSection(sectionNavigationList: ArrayList<NavigationSection>) {
        customViewNavigationSection.update(sectionNavigationList)
    }

    override fun updateShareIcon(show: Boolean) {
        toolbar.menu.findItem(R.id.menu_share).isVisible = show
    }

    override fun hideInfoView() {
        customViewHeaderInfo.setVisible(false)
    }

    override fun showInfoView() {
        customViewHeaderInfo.setVisible(true)
    }
}
