/*
 * Builds the restaurant shop-detail header: it inflates the collapsing header layout, wires the
 * toolbar menu and both search bars to the shared interaction callbacks, and fills the header info
 * view from a RestaurantHeaderUiModel in bind. Scrolling between states runs through onCollapse
 * and onExpand, which swap the status bar colours, the toolbar title and navigation icon, and
 * which menu icons are shown. Search uses a separate forced path: forceCollapseHeader hides the
 * collapsing content and shows the dedicated search bar, and onCancelClickAction reverses it
 * through forceExpandHeader or updateJokerDimens. The collapsed, title and isForceCollapse fields
 * carry state between these calls. Typed text reaches onFilter through a main-thread handler that
 * holds it back until input stops.
 */
package com.renretix.shopdetail.header

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.renretix.R
import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.baseui.components.tooltip.TooltipView
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.baseui.views.PeyaSearchView
import com.renretix.commons.flows.joker.JokerViews
import com.renretix.commons.util.extensions.toNotNullable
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
import kotlinx.android.synthetic.main.custom_view_new_header_info.view.textViewMaxQuantity
import kotlinx.android.synthetic.main.shop_detail_new_header.view.*
import org.koin.core.inject

class RestaurantNewShopHeader : BaseShopHeader {

    private val jokerViews: JokerViews by inject()
    private val session: Session by inject()

    /**
     * Set to true by forceCollapseHeader and to false by forceExpandHeader. onCollapse reads it so
     * that a search-triggered collapse keeps the navigation section hidden while newShopSearchBar
     * takes its place.
     */
    private var isForceCollapse: Boolean = false
    private var isJokerFlow: Boolean = false
    private var isStampsEnabled: Boolean = false
    private var isMaxQuantityEnabled: Boolean = false
    private var tooltipView: TooltipView? = null

    @ColorInt
    private val disabledColor: Int = ContextCompat.getColor(context, R.color.primary_disabled)

    /**
     * Holds the last shop name so that onCollapse can put it back on the toolbar after onExpand
     * has replaced the toolbar title with a space.
     */
    private var title: String = String.empty()
    /**
     * Bound to the main looper, so the delayed onFilter call runs on the UI thread. searchText
     * clears every pending post before adding a new one.
     */
    private val filterDelayHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The order matters: initAppBar must inflate the layout before initToolbar, setupForRestaurant
     * and loadJokerView look up toolbar, newShopSearchBar, btStartSearch and jokerContainer. The
     * header then starts in its expanded style with dark status bar text and the favourite icon
     * requested hidden.
     */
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

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun loadImage(image: String?, businessType: BusinessType) {
        setHeaderImageBlur(imageViewNewShopHeader, businessType, image)
    }

    override fun loadImagePlaceholder(businessType: BusinessType) {
        imageViewNewShopHeader.setImageResource(getPlaceholderImage(businessType))
    }

    /**
     * Stamps are shown only when the white-label flag is set, stampsEnabled is set and the stamps
     * object is non-null. Otherwise the stamps view is hidden. The share icon follows the
     * "shareSocial" configuration key, which defaults to true.
     */
    override fun bind(model: RestaurantHeaderUiModel) {
        super.bind(model)
        loadImage(model.imageUrl, model.businessType)
        setShopClosed(model.isClosed)

        val stamps = model.stamps
        if (model.myStampsWhiteLabel && stamps != null && model.stampsEnabled) {
            setStamps(stamps, model.currency)
        } else {
            setStampsVisible(false)
        }
        updateFavoriteIcon(
            isVisible = model.enableFavorite,
            isFavorite = model.isFavorite
        )

        setShopName(model.shopName.orEmpty())
        setShopInfo(model.shopInfoSpannableString)
        showShareIcon(configurationRepository.enabled("shareSocial", true))

        setDeliveryByTag(model.isUseLiveOrderTracking, model.businessType)

        // A value of 0 or below skips the call, so any max-quantity info set earlier stays as it
        // was.
        if (model.maxProductQuantity > 0) {
            setMaxQuantityInfo(model.maxProductQuantity)
        }

        newHeaderInfo.setShopRating(model.shop)
        newHeaderInfo.setDiscountTag(shop = model.shop, isJokerFlow = session.isJokerAvailable)
        newHeaderInfo.setClosedBanner(
            isOpen = model.isOpen,
            isClosed = model.isClosed,
            isClosedForDemand = model.isClosedForDemand,
            openLater = model.openLater,
            openLaterText = model.nextHour
        )
    }

    /**
     * Goes through onCancelClickAction, which clears the filter, scrolls to position 1 and, on
     * both of its branches, ends in forceExpandHeader.
     */
    override fun collapse() {
        onCancelClickAction()
    }

    override fun showMaxQuantityWarning(quantity: Int, businessType: String) {
        showMaxQuantityWarning(quantity, businessType, newHeaderInfo.textViewMaxQuantity)
    }

    /**
     * Hides both the menu item and its custom action view, because setToolbarView replaces each
     * menu icon with an action layout.
     */
    override fun updateFavoriteIcon(show: Boolean) {
        toolbar.menu.findItem(R.id.menu_favorite).isVisible = show
        toolbar.menu.findItem(R.id.menu_favorite).actionView.setVisible(show)
    }

    override fun updateInformationIcon(show: Boolean) {
        toolbar.menu.findItem(R.id.menu_information).isVisible = show
    }

    override fun updateShareIcon(show: Boolean) {
        toolbar.menu.findItem(R.id.menu_share).isVisible = show
    }

    override fun setShopInfo(info: SpannableStringBuilder) {
        newHeaderInfo.setShopInfo(info)
    }

    /**
     * The toolbar title changes at once only while collapsed. While expanded the toolbar shows a
     * space, and onCollapse applies the stored title later.
     */
    override fun setShopName(name: String) {
        newHeaderInfo.setShopName(name)
        if (collapsed) {
            toolbar.title = name
        }
        title = name
    }

    override fun setStamps(stamp: Stamp, currencySymbol: String) {
        newHeaderInfo.setStamps(stamp = stamp, currencySymbol = currencySymbol)
        isStampsEnabled = true
    }

    override fun setStampsVisible(visible: Boolean) {
        newHeaderInfo.setStampsVisible(visible)
    }

    override fun setDeliveryByTag(tagStyle: Boolean, businessType: BusinessType) {
        newHeaderInfo.setDeliveryByTag(tagStyle, businessType, session.isJokerAvailable)
    }

    /**
     * The tooltip is dismissed so that it does not stay anchored to an information icon that is
     * about to be hidden. All three menu icons are hidden whatever the shouldShow flags say, and
     * onExpand restores them from those flags.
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
        // In a forced collapse the navigation section stays hidden, because the dedicated search
        // bar is shown in its place.
        if (!isForceCollapse) {
            newNavigationSection.setVisible()
        }
        newHeaderInfo.setGone()
    }

    /**
     * Mirrors onCollapse. The icons come back only if the shouldShow flags allow them, so icons
     * switched off by bind stay off. The dedicated search bar is hidden, and the header info and
     * bottom content are shown again.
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

        newNavigationSection.setExpandMode()

        newHeaderInfo.setVisible()
        linearLayoutBottomContent.setVisible()
        newShopSearchBar.setGone()
    }

    /**
     * Inflates into this view itself, so the synthetic view properties used everywhere else
     * resolve against this layout.
     */
    private fun initAppBar() {
        inflate(context, R.layout.shop_detail_new_header, this)
        fitsSystemWindows = true
    }

    private fun initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_fc_round_back_icon)
        toolbar.setNavigationContentDescription(R.string.action_back)
        toolbar.setNavigationOnClickListener { interaction?.onNavigationClick() }
        toolbar.inflateMenu(R.menu.restaurant_menu)
        setToolbarView()
        // Returns false, so the click is not reported as consumed. These branches match the
        // action-view listeners in setToolbarView, so a tap leads to the same callback whichever
        // path delivers it.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_information -> interaction?.onInformationClick(model?.shopId.toNotNullable())
                R.id.menu_share -> interaction?.onShareClick()
                R.id.menu_favorite -> interaction?.onFavoriteClick(model?.enableFavorite.toNotNullable())
            }
            false
        }
    }

    /**
     * The tier bar is added to jokerContainer only when jokerViews returns a non-null view.
     */
    private fun loadJokerView() {
        jokerContainer = findViewById<View>(com.clickdelivery.android.domiciliosbogota.R.id.jokerContainer) as LinearLayout
        jokerTierBar = jokerViews.getJokerTiersCustomView(context, true)
        jokerTierBar?.let { jokerContainer.addView(it as View) }
    }

    private fun setupForRestaurant() {
        // The text callback is the debounced searchText and cancel maps to onCancelClickAction.
        // Focus changes are forwarded as they are, while a search click forces the collapsed
        // search layout before notifying.
        newShopSearchBar.loadData(
            CustomViewShopSearchBar.Mode.SEARCH,
            ::searchText,
            ::onCancelClickAction,
            { isEnabled ->
                interaction?.onFocusSearchBar(isEnabled)
            },
            {
                forceCollapseHeader()
                interaction?.onSearchClick()
            }
        )
        // Forces the collapsed search layout first, then notifies, then moves focus to the
        // extended search view so that typing goes into it.
        findViewById<ImageButton>(R.id.btStartSearch).setOnClickListener {
            forceCollapseHeader()
            interaction?.onSearchClick()
            findViewById<PeyaSearchView>(R.id.search_extended_bar).requestFocus()
        }
    }

    /**
     * Sends an empty filter and scrolls to position 1, then restores the header. When the session
     * has Joker available, updateJokerDimens both expands the header and applies the taller
     * 380/280/150 dp sizes. Otherwise the header expands with no resizing.
     */
    private fun onCancelClickAction() {
        interaction?.onFilter(text = "")
        interaction?.onMoveScrollToPosition(position = 1)
        if (session.isJokerAvailable) {
            updateJokerDimens()
        } else {
            forceExpandHeader()
        }
    }

    /** Debounces the filter so it only runs once typing pauses. */
    private fun searchText(searchType: String) {
        // For example, typing "p", "pi" and "piz" less than 2000 ms apart cancels the first two
        // posts, so only "piz" reaches onFilter, 2000 ms after the last keystroke.
        filterDelayHandler.removeCallbacksAndMessages(null)
        filterDelayHandler.postDelayed({
            interaction?.onFilter(searchType)
        }, 2000)
    }

    /**
     * Each menu item gets a custom action layout. A custom action view takes the taps itself, so
     * each one gets its own click listener that calls the same callbacks as the menu listener in
     * initToolbar.
     */
    private fun setToolbarView() {
        toolbar.menu.findItem(R.id.menu_information).setActionView(R.layout.menu_header_info_view)
        toolbar.menu.findItem(R.id.menu_share).setActionView(R.layout.menu_header_share_view)
        toolbar.menu.findItem(R.id.menu_favorite).setActionView(R.layout.menu_header_favorite_view)
        toolbar.menu.findItem(R.id.menu_share).actionView.setOnClickListener { interaction?.onShareClick() }
        toolbar.menu.findItem(R.id.menu_favorite).actionView.setOnClickListener {
            interaction?.onFavoriteClick(model?.enableFavorite.toNotNullable())
        }
        toolbar.menu.findItem(R.id.menu_information).actionView.setOnClickListener {
            interaction?.onInformationClick(model?.shopId.toNotNullable())
        }
    }

    /**
     * Treats margin as dp and converts it to pixels with the display density. For example, 56 at
     * density 2.0 gives 112 px, and 0 gives 0. Assigning the params back makes the layout apply
     * the new margin.
     */
    private fun changeHeaderInfoMargin(margin: Int) {
        val params = linearLayoutBottomContent.layoutParams as CollapsingToolbarLayout.LayoutParams
        params.topMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            margin.toFloat(),
            resources.displayMetrics
        ).toInt()
        linearLayoutBottomContent.layoutParams = params
    }

    /**
     * Waits 500 ms before anchoring to the information action view, which must already exist from
     * setToolbarView. The context must be an Activity for the cast. The tooltip closes after 5000
     * ms or on touch, and onCollapse closes it earlier.
     */
    override fun showTooltipOnlinePayment() {
        Handler().postDelayed(
            {
                tooltipView = Tooltip(context)
                    .anchor(
                        toolbar.menu.findItem(R.id.menu_information).actionView as View,
                        Tooltip.Position.BOTTOM
                    )
                    .customContent(layoutInflaterHelper.inflate(R.layout.layout_tooltip_online_payment, context as Activity))
                    .animateIn(Tooltip.Animation.SLIDE_UP, 300L)
                    .setColor(R.color.deep_purple)
                    .animateOut(Tooltip.Animation.FADE, 300L)
                    .applyPaddingOnTip(true)
                    .paddingRight(R.dimen.dimen_0dp)
                    .dismissAfter(5000)
                    .dismissOnTouch(true)
                    .show()
            },
            500
        )
    }

    /**
     * Takes dimension resource ids and resolves them to pixels: the collapsing layout gets its
     * total height and scrim trigger height, and the toolbar gets its own height. The null-safe
     * lookups skip any view that is not found.
     */
    private fun setDimensCollapsingToolbar(
        @DimenRes height: Int,
        @DimenRes heightScrim: Int,
        @DimenRes heightToolbar: Int
    ) {
        findViewById<CollapsingToolbarLayout?>(R.id.collapsingLayout)?.layoutParams<ViewGroup.LayoutParams> {
            this.height = resources.getDimensionPixelSize(height)
        }
        findViewById<CollapsingToolbarLayout?>(R.id.collapsingLayout)?.scrimVisibleHeightTrigger = resources.getDimensionPixelSize(heightScrim)
        findViewById<Toolbar?>(R.id.toolbar)?.layoutParams<ViewGroup.LayoutParams> {
            this.height = resources.getDimensionPixelSize(heightToolbar)
        }
    }

    /**
     * Runs forceExpandHeader after the resize. Both write the collapsingLayout height, so the
     * later call wins: the height becomes WRAP_CONTENT, or 380 dp when isJokerFlow is set, rather
     * than 300 dp.
     */
    override fun updateDefaultDimens() {
        setDimensCollapsingToolbar(
            R.dimen.dimen_300dp,
            R.dimen.dimen_240dp,
            R.dimen.dimen_80dp
        )
        forceExpandHeader()
    }

    /**
     * Runs in the opposite order to updateDefaultDimens. forceExpandHeader resets the
     * collapsingLayout height first, so the 380 dp written afterwards is the one that stays.
     */
    override fun updateJokerDimens() {
        forceExpandHeader()
        setDimensCollapsingToolbar(
            R.dimen.dimen_380dp,
            R.dimen.dimen_280dp,
            R.dimen.dimen_150dp
        )
    }

    /**
     * The menu button is wired only when showMenuButton is set. Unlike newShopSearchBar, this
     * search bar does not force a collapse when clicked. If the header is still expanded, the
     * section stays hidden until onCollapse shows it.
     */
    override fun setNavigationSection(
        onClickSearch: () -> Unit,
        onClickSection: (NavigationSection) -> Unit,
        sectionNavigationList: ArrayList<NavigationSection>,
        onClick: (View) -> Unit,
        showMenuButton: Boolean
    ) {
        if (showMenuButton) {
            newNavigationSection.loadClickMenuListener(onClick)
            newNavigationSection.setMenuVisible()
        }
        newNavigationSection.loadEventClickSearch(onClickSearch)
        newNavigationSection.loadEventClickSection(onClickSection)
        newNavigationSection.loadData(sectionNavigationList)
        newNavigationSection.loadSearchBarData(
            CustomViewShopSearchBar.Mode.SEARCH,
            ::searchText,
            onFocusSearchBarChange = { isEnabled ->
                interaction?.onFocusSearchBar(isEnabled)
            },
            onSearchClick = {
                interaction?.onSearchClick()
            }
        )

        if (collapsed) {
            newNavigationSection.setVisible()
        }
    }

    /**
     * isForceCollapse is set before onCollapse runs, so onCollapse leaves the navigation section
     * hidden. The scroll flags drop SNAP, the height wraps its content, and the info margin
     * becomes 0 dp.
     */
    private fun forceCollapseHeader() {
        textViewActionCancel.setVisible()
        isForceCollapse = true
        collapsingContent.setGone()
        searchNavigationContainer.setGone()
        newShopSearchBar.setVisible()
        onCollapse()
        collapsingLayout.layoutParams<AppBarLayout.LayoutParams> {
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        changeHeaderInfoMargin(COLLAPSED_MARGIN_DIMEN)
    }

    /**
     * Clears isForceCollapse, hides the keyboard and restores SNAP. The height is 380 dp when
     * isJokerFlow is set and WRAP_CONTENT otherwise, and the info margin returns to 56 dp.
     */
    private fun forceExpandHeader() {
        textViewActionCancel.setGone()
        isForceCollapse = false
        forceCloseKeyBoard()
        collapsingContent.setVisible()
        searchNavigationContainer.setVisible()
        newShopSearchBar.setGone()
        onExpand()
        collapsingLayout.layoutParams<AppBarLayout.LayoutParams> {
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            height = if (isJokerFlow) resources.getDimensionPixelSize(R.dimen.dimen_380dp) else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        changeHeaderInfoMargin(EXPANDED_MARGIN_DIMEN)
    }

    override fun updateNavigationSection(sectionNavigationList: ArrayList<NavigationSection>) {
        newNavigationSection.update(sectionNavigationList)
    }

    /**
     * Hides the keyboard through the extended search view inside newShopSearchBar, which is the
     * view that takes focus during search.
     */
    override fun forceCloseKeyBoard() {
        val searchViewSelected = newShopSearchBar.findViewById<PeyaSearchView>(R.id.search_extended_bar)
        KeyboardUtils.hideKeyboard(searchViewSelected)
    }

    /**
     * mutate gives this icon its own drawable state, so changing it does not affect other users of
     * the same resource.
     */
    override fun setIsFavorite(isFavorite: Boolean) {
        val favoriteIconRes = if (isFavorite) {
            R.drawable.ic_fc_round_fav_icon_filled
        } else {
            R.drawable.ic_fc_round_fav_icon
        }
        toolbar.menu.findItem(R.id.menu_favorite).actionView.findViewById<ImageView>(R.id.imageIcon)
            .setImageDrawable(AppCompatResources.getDrawable(context, favoriteIconRes)?.mutate())
    }

    override fun setMaxQuantityInfo(quantity: Int) {
        isMaxQuantityEnabled = true
        newHeaderInfo.setMaxQuantityInfo(quantity)
    }

    override fun getTextViewForTransition(): TextView {
        return newHeaderInfo.getTextViewForTransition()
    }

    /**
     * A closed shop shows the image at half opacity, tints the gradient with disabledColor, uses
     * lightColor behind the content and disabledColor on the layout. An open shop uses darkColor
     * for all three.
     */
    override fun setShopClosed(closed: Boolean) {
        imageViewNewShopHeader.alpha = if (closed) 0.5f else 1.0f
        viewBottomGradientBack.background.setTint(
            if (closed) {
                disabledColor
            } else {
                darkColor
            }
        )
        collapsingContent.setBackgroundColor(
            if (closed) {
                lightColor
            } else {
                darkColor
            }
        )
        collapsingLayout.setBackgroundColor(if (closed) disabledColor else darkColor)
    }

    override fun showInfoView() {
        /* no-op */
    }

    override fun hideInfoView() {
        /* no-op */
    }

    /**
     * These values are dp amounts passed to changeHeaderInfoMargin, not resource ids.
     */
    companion object {
        private const val COLLAPSED_MARGIN_DIMEN: Int = 0
        private const val EXPANDED_MARGIN_DIMEN: Int = 56
    }
}
