/*
 * Wraps an inflated collapsing-toolbar layout and a search-and-filters bar in an app bar that
 * recolours itself as it scrolls. An offset listener turns raw vertical offsets into single
 * collapse and expand events. Each event sets the status bar colour, elevation and background from
 * the two stored colour resources. Search and filter clicks from the bar go to the interaction set
 * through addInteraction, which is dropped when the view leaves the window. Callers fill the title
 * and bar through bind and can then show, hide or remove the bar.
 */
package com.renretix.shoplist.view.customviews

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.google.android.material.appbar.AppBarLayout
import com.renretix.baseui.extensions.getActivity
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.shoplist.R
import com.renretix.shoplist.databinding.LayoutShoplistCollapsableHeaderBinding
import com.renretix.shoplist.view.uimodels.ShopListAppBarUiModel

class ShopListAppBar : AppBarLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    @ColorRes
    private var collapsedColor: Int = R.color.white
    @ColorRes
    private var expandedColor: Int = R.color.sand
    /**
     * Inflated with attachToRoot true, so the header layout becomes a child of this view during
     * construction, before init runs.
     */
    private val viewDataBinding: LayoutShoplistCollapsableHeaderBinding =
        LayoutShoplistCollapsableHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    private var interaction: ShopListAppBarInteraction? = null
    /**
     * Starts hidden and only appears through bind with a bar model or through showSearchBar. The
     * click lambdas read interaction at click time, so an interaction added later still receives
     * them.
     */
    private val searchBar = SearchFiltersBarView(context).apply {
        isVisible = false
        setOnFilterClicked {
            interaction?.onFilter()
        }
        setOnSearchClicked {
            interaction?.onSearch()
        }
    }

    /**
     * True while expanded is the last state reported. It starts false, so the first non-collapsed
     * offset fires onExpand once, and the colour setters treat the initial state as collapsed.
     */
    private var expandSent = false

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        fitsSystemWindows = true
        // mutate gives the icon its own drawable state, so the tint stays on this toolbar's icon.
        viewDataBinding.collapsingToolbar.navigationIcon?.mutate()?.setColorFilter(
            ContextCompat.getColor(context, R.color.night_blue),
            PorterDuff.Mode.SRC_IN,
        )
        addView(searchBar)
        addOnOffsetChangedListener()

        setPadding(paddingLeft, paddingTop, paddingRight, context.resources.getDimensionPixelSize(R.dimen.space_12))
    }

    private fun addOnOffsetChangedListener() {
        addOnOffsetChangedListener(object : OnOffsetChangedListener {
                override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
                    // Collapsed means the offset has used up the whole scroll range. For example,
                    // a range of 300 px with an offset of -300 sums to 0. An offset of 0 is fully
                    // expanded, and anything in between counts as expanded.
                    val isCollapsed = layout.totalScrollRange + verticalOffset == 0
                    // The expandSent check reduces the offset stream to state changes, so each
                    // handler runs once per change instead of on every scroll frame.
                    if (isCollapsed && expandSent) {
                        expandSent = false
                        onCollapse()
                    } else if (!isCollapsed && !expandSent) {
                        expandSent = true
                        onExpand()
                    }
                }
            },
        )
    }

    private fun onCollapse() {
        setStatusBarColor()
        updateElevation(R.dimen.elevation_low)
        updateBackground(collapsedColor)
    }

    private fun onExpand() {
        setStatusBarColor(isCollapsed = false)
        updateElevation(R.dimen.dimen_0dp)
        updateBackground(expandedColor)
    }

    /**
     * Only the collapsed branch switches the status bar to light text; the expanded branch changes
     * the colour alone.
     */
    private fun setStatusBarColor(isCollapsed: Boolean = true) {
        val activity = context.getActivity()
        if (isCollapsed) {
            StatusBarUtil.updateStatusBarColor(activity, collapsedColor)
            StatusBarUtil.setStatusBarLightTextColor(activity)
        } else {
            StatusBarUtil.updateStatusBarColor(activity, expandedColor)
        }
    }

    private fun updateBackground(@ColorRes colorInt: Int) = setBackgroundColor(ContextCompat.getColor(context, colorInt))

    private fun updateElevation(@DimenRes elevationInt: Int) {
        elevation = context.resources.getDimensionPixelSize(elevationInt).toFloat()
    }

    fun addInteraction(interaction: ShopListAppBarInteraction) {
        this.interaction = interaction
    }

    /**
     * A model without a bar model leaves the bar as it is, so bind never hides a bar that is
     * already showing.
     */
    fun bind(model: ShopListAppBarUiModel) {
        setTitle(model.title)
        model.searchFiltersBarUiModel?.let {
            searchBar.isVisible = true
            searchBar.bind(it)
        }
    }

    fun getCollapsedColor(): Int = collapsedColor

    fun getExpandedColor(): Int = expandedColor

    fun getToolbar(): Toolbar = viewDataBinding.collapsingToolbar

    fun hideSearchBar() {
        searchBar.setGone()
    }

    /**
     * After detach, bar clicks no longer reach the old interaction; it has to be added again if
     * the view is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        interaction = null
    }

    /**
     * Unlike hideSearchBar, this takes the bar out of the hierarchy; showSearchBar afterwards only
     * changes its visibility and does not add it back.
     */
    fun removeSearchBar() {
        removeView(searchBar)
    }

    /**
     * The new colour is painted at once only while the collapsed state is current; otherwise it
     * waits for the next onCollapse.
     */
    fun setCollapsedColor(value: Int) {
        collapsedColor = value
        if (!expandSent) {
            updateBackground(colorInt = value)
        }
    }

    /**
     * Repaints only while expanded; otherwise the value is used at the next onExpand.
     */
    fun setExpandedColor(value: Int) {
        expandedColor = value
        if (expandSent) {
            updateBackground(value)
        }
    }

    fun setNavigation(onNavigate: () -> Unit) {
        viewDataBinding.collapsingToolbar.setNavigationOnClickListener { onNavigate() }
    }

    fun setTitle(title: String) {
        viewDataBinding.collapsingToolbarLayout.title = title
    }

    fun showSearchBar() {
        searchBar.setVisible()
    }

    interface ShopListAppBarInteraction {
        fun onFilter()
        fun onSearch()
    }
}
