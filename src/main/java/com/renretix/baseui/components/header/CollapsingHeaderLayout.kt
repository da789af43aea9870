/*
 * An abstract header that fills a collapsing toolbar's expanded area with optional subclass
 * content and switches the app bar between an expandable, snapping mode and a collapsed,
 * scroll-disabled mode. defaultConfiguration first lets the base class inflate the binding and
 * toolbar. It then reads and applies the enableExpandedAppBar attribute, adds any collapsed
 * content, and finally runs the initHeader hook. The flag has a backing field that setup writes
 * directly, while the public setter re-applies the app bar state at once. bind stores the model
 * through the base class and then sets the collapsing title from it.
 */
package com.renretix.baseui.components.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.renretix.baseui.R
import com.renretix.baseui.components.header.base.BaseHeaderLayout
import com.renretix.baseui.components.header.behavior.CollapsingAppBarLayoutBehavior
import com.renretix.baseui.databinding.LayoutCollapsableHeaderBinding

abstract class CollapsingHeaderLayout<M : CollapsingHeaderUiModel, A : CollapsingHeaderAction> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseHeaderLayout<M, LayoutCollapsableHeaderBinding, A>(context, attrs) {

    // Written directly during setup so that the app bar state is applied only once
    private var _enableExpandedAppBar: Boolean = true

    /**
     * Assigning this re-applies the expanded or collapsed state, including a fresh behavior and
     * scroll flags, each time it is set.
     */
    var enableExpandedAppBar: Boolean
        get() = _enableExpandedAppBar
        set(value) {
            _enableExpandedAppBar = value
            invalidateChange()
        }

    /**
     * Returning a view replaces the children of the collapsing content area and sets the backing
     * flag to false; returning null leaves the area alone and the flag true.
     */
    open fun inflateCollapsedContent(layoutInflater: LayoutInflater, view: ViewGroup): View? = null

    override fun inflateLayout(from: LayoutInflater) = LayoutCollapsableHeaderBinding.inflate(from, this, true)

    /**
     * The call to super must come first, because init and initCollapsedContent read binding, which
     * is only assigned there.
     */
    override fun defaultConfiguration() {
        super.defaultConfiguration()
        init(attrs, 0)
        initCollapsedContent()
        initHeader()
    }

    open fun initHeader() = Unit

    override fun inflateToolBar(): Toolbar = binding.collapsingToolbar

    @CallSuper
    override fun bind(model: M) {
        super.bind(model)
        // This runs after super.bind, so applySingleTitle reads the newly stored model's title.
        applySingleTitle(model.withCollapsingTitle)
    }

    /**
     * A null child leaves the existing children in place instead of clearing the container.
     */
    private fun add(frameLayout: FrameLayout, child: View?) {
        if (child != null) {
            frameLayout.removeAllViews()
            frameLayout.addView(child)
        }
    }

    /**
     * The title text is set even when the title is disabled. When it is enabled, the collapsing
     * area is sized to 1.75 toolbar heights (a toolbarSize of 56 gives 98) and emptied.
     */
    protected fun applySingleTitle(withTitle: Boolean) {
        binding.collapsingToolbarLayout.apply {
            isTitleEnabled = withTitle
            // If bind has not stored a model yet, the title is set to an empty string.
            title = model?.title ?: ""
        }
        if (withTitle) {
            layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val height: Int = (toolbarSize * 1.75f).toInt()
            binding.collapsingContent.apply {
                val defaultParams = layoutParams
                defaultParams.height = height
                layoutParams = defaultParams
                // Any content added by inflateCollapsedContent is dropped here, so a collapsing
                // title and custom collapsed content do not coexist.
                removeAllViews()
            }
        }
    }

    private fun initCollapsedContent() {
        val contentLayout: View? = inflateCollapsedContent(
            LayoutInflater.from(context),
            binding.collapsingContent
        )
        contentLayout?.also {
            add(binding.collapsingContent, it)
        }
        // This writes only the backing field, so the app bar state that init already applied stays
        // until the setter is next used.
        _enableExpandedAppBar = contentLayout == null
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // The attribute falls back to the current flag value, which is true during setup. The
        // TypedArray is recycled after the one read.
        context.obtainStyledAttributes(attrs, R.styleable.CollapsingHeaderLayout, defStyle, 0).also {
            _enableExpandedAppBar =
                it.getBoolean(R.styleable.CollapsingHeaderLayout_enableExpandedAppBar, enableExpandedAppBar)
            it.recycle()
        }
        // This applies the state once for the attribute value; later changes only take effect
        // through the setter.
        invalidateChange()
    }

    private fun invalidateChange() {
        if (enableExpandedAppBar) {
            enableExpanded(this, binding.collapsingToolbarLayout)
        } else {
            disableExpanded(this, binding.collapsingToolbarLayout)
        }
    }

    /**
     * The app bar collapses with animation and gets a new behavior with scrolling disabled. The
     * toolbar layout keeps scroll and exit-until-collapsed flags, without snap.
     */
    private fun disableExpanded(
        appBarLayout: AppBarLayout,
        collapsingToolbarLayout: CollapsingToolbarLayout
    ) {
        appBarLayout.setExpanded(false, true)
        (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).also { lp ->
            lp.behavior = CollapsingAppBarLayoutBehavior()
            (lp.behavior as? CollapsingAppBarLayoutBehavior)?.setScrollBehavior(enabled = false)
            (collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams).also {
                it.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                it.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            }
        }
    }

    private fun enableExpanded(
        appBarLayout: AppBarLayout,
        collapsingToolbarLayout: CollapsingToolbarLayout
    ) {
        // The app bar expands with animation, and its new behavior has scrolling enabled. Snap is
        // added to the flags, so a partial scroll settles fully open or fully collapsed.
        appBarLayout.setExpanded(true, true)
        (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).also { lp ->
            lp.behavior = CollapsingAppBarLayoutBehavior()
            (lp.behavior as? CollapsingAppBarLayoutBehavior)?.setScrollBehavior(enabled = true)
            (collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams).also {
                it.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                it.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            }
        }
    }
}
