/*
 * Abstract app bar header that follows its own scroll position and restyles the screen as it
 * collapses or expands. On collapse it sets a white status bar with light text and a plain back
 * arrow. On expand it sets a transparent status bar with dark text and a round back icon. The
 * offset listener is registered in defaultConfiguration. A flag keeps each state change to one
 * onCollapse or onExpand call, and the scroll fraction goes to onScrolling between changes.
 * Navigation clicks are sent to the attached action as HOME.
 */
package com.renretix.detail.views.component.header

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout
import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.baseui.extensions.getActivity
import com.renretix.baseui.extensions.load
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.detail.R
import com.renretix.detail.entities.ui.header.BaseHeaderUiModel
import com.renretix.detail.entities.ui.header.HeaderImage
import kotlin.math.abs

internal abstract class BasicShopHeader<H : BaseHeaderUiModel, B : ViewDataBinding, A : HeaderAction> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppBarLayoutDataBinding<H, B, A>(context, attrs) {

    /**
     * True after onExpand has fired and false after onCollapse. It starts false, so the first
     * callback that is not fully collapsed triggers onExpand.
     */
    private var expandSent: Boolean = false

    private fun addOnOffsetChangedListener() {
        addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // verticalOffset is zero or negative, so the bar is fully collapsed when it
                    // cancels the range. For example, range 300 and offset -300 give 0.
                    val isCollapsed = (appBarLayout.totalScrollRange + verticalOffset) == 0
                    when {
                        isCollapsed && expandSent -> {
                            expandSent = false
                            onCollapse()
                        }
                        !isCollapsed && !expandSent -> {
                            expandSent = true
                            onExpand()
                        }
                        else -> {
                            // Fraction of the range scrolled away. Offset -150 of 300 gives 0.5.
                            // This branch also runs while the bar stays collapsed, which gives
                            // 1.0.
                            val nowOffsetPercent = abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange
                            onScrolling(nowOffsetPercent)
                        }
                    }
                }
            }
        )
    }

    override fun bind(model: H) {
        super.bind(model)
    }

    override fun defaultConfiguration() {
        super.defaultConfiguration()
        // The listener is added here, so offset callbacks begin only once the base configuration
        // has run.
        addOnOffsetChangedListener()
    }

    /**
     * Called with the scrolled fraction from 0 to 1 on every offset change that does not switch
     * state. It does nothing here.
     */
    open fun onScrolling(alphaBackground: Float) {
        // Not implemented yet
    }

    @DrawableRes
    open fun getBackIcon(expanded: Boolean) = if (expanded) {
        R.drawable.ic_fc_round_back_icon
    } else {
        R.drawable.ic_arrow_back
    }

    open fun onCollapse() {
        StatusBarUtil.setStatusBarLightTextColor(context)
        StatusBarUtil.updateStatusBarColor(context.getActivity(), R.color.white)
        setNavigationIcon(getBackIcon(false))
    }

    open fun onExpand() {
        StatusBarUtil.setStatusBarDarkTextColor(context)
        StatusBarUtil.updateStatusBarColor(context.getActivity(), R.color.transparent)
        setNavigationIcon(getBackIcon(true))
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean = TODO("Not yet implemented")

    override fun onNavigationClick() {
        // action is nullable, so the click is dropped when no action has been attached.
        action?.onToolbarItemAction(ToolbarAction.HOME)
    }

    protected fun setHeaderImage(imageContainer: ImageView, headerImage: HeaderImage) {
        // Loads the URL through the load extension and passes the model's placeholder and error
        // drawables.
        imageContainer.load(headerImage.url) {
            placeholder(headerImage.placeHolder)
            error(headerImage.error)
        }
    }

    /**
     * Resolves the string resource and hands the text to the String overload.
     */
    fun showToolTip(tooltipAnchor: View, @StringRes message: Int) =
        showToolTip(tooltipAnchor, context.getString(message))

    fun showToolTip(tooltipAnchor: View, message: String) {
        // The tooltip sits below its anchor.
        Tooltip(context).anchor(
            tooltipAnchor, Tooltip.Position.BOTTOM,
        ).content(
            message
        ).show()
    }

    companion object {
        protected const val TOOLTIP_DURATION: Long = 5_000L
        protected const val TOOLTIP_ANIMATION_DURATION: Long = 300L
        protected const val TOOLTIP_DURATION_DELAY: Long = 500L
    }
}
