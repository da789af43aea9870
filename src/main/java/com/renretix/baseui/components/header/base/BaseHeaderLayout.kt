package com.renretix.baseui.components.header.base

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout
import com.renretix.baseui.R
import com.renretix.baseui.components.header.action.HeaderAction
import com.renretix.baseui.components.header.model.BaseHeaderUiModel
import com.renretix.baseui.components.header.model.ToolbarIconState
import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.baseui.extensions.getActivity
import com.renretix.baseui.extensions.layoutParams
import com.renretix.baseui.extensions.load
import com.renretix.baseui.models.ImageResource
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.extensions.empty

/**
 * This Widget handles all the need behaviour to work as a collapsing toolbar with a custom content
 * from the data-binding layout of [B].
 *
 * [H]: the model data witch is going to respond to the binding. Must extends from BaseHeaderUiModel.
 * [B]: the data-binding class generated from the xml layout of the Header.
 * [A]: the Action interface witch can be implemented by the view witch is going to contain this Header
 *
 * @constructor Creates a [BaseHeaderLayout] and read all the XML data
 *
 * @param context Context from a activity to instantiate the layout inflater
 * @param attrs the attribute set retrieve from the XML
 */
@Suppress("TooManyFunctions")
public abstract class BaseHeaderLayout<H : BaseHeaderUiModel, B : ViewDataBinding,
    A : HeaderAction>
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayoutDataBinding<H, B, A>(context, attrs) {

    /**
     * The state whose look was last applied by an offset event: true expanded, false collapsed,
     * null before the first event.
     */
    private var expandSent: Boolean? = null

    /**
     * Resolved from the theme again on every access; nothing is cached.
     */
    protected val toolbarSize: Int
        get() {
            val styledAttributes = context.theme.obtainStyledAttributes(
                intArrayOf(android.R.attr.actionBarSize)
            )
            // Falls back to 0 when the theme has no actionBarSize. The value is read before
            // recycle because the TypedArray must not be used after it is recycled.
            val toolbarSize = styledAttributes.getDimension(0, 0f).toInt()
            styledAttributes.recycle()
            return toolbarSize
        }

    /**
     * Gets the color of the status bar when the AppBarLayout is totally collapsed
     *
     * @return resource of the color used
     */
    @ColorRes
    public open fun getCollapsedStatusBarColor(): Int {
        return R.color.white
    }

    /**
     * Gets the color of the status bar when the AppBarLayout is totally expand
     *
     * @return resource of the color used
     */
    @ColorRes
    public open fun getExpandedStatusBarColor(): Int {
        return R.color.transparent
    }

    public companion object {
        public const val HEIGHT_TOOLBAR_FACTOR: Float = 1.75f
        protected const val TOOLTIP_DURATION: Long = 5000L
        protected const val TOOLTIP_DURATION_DELAY: Long = 500L
        protected const val TOOLTIP_ANIMATION_DURATION: Long = 300L
    }

    override fun onNavigationClick() {
        action?.onNavigationClick()
    }

    /**
     * Set the image into the header image container
     * @param imageContainer field to set the image
     * @param headerImage image resource to be set
     */
    protected fun setHeaderImage(imageContainer: ImageView, headerImage: ImageResource) {
        imageContainer.load(headerImage.url) {
            placeholder(headerImage.placeholder)
            error(headerImage.error)
        }
    }

    override fun defaultConfiguration() {
        // The base setup runs first, then the offset listener is attached once here.
        super.defaultConfiguration()
        addOnOffsetChangedListener()
    }

    override fun bind(model: H) {
        super.bind(model)
        // Applies the look of the bar's current state as soon as data arrives: the expanded one
        // before any offset event, so the first expanded offset event repeats this call.
        if (expandSent == false) onCollapse() else onExpand()
    }

    private fun addOnOffsetChangedListener() {
        addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val collapsed = appBarLayout.totalScrollRange + verticalOffset == 0
            // expandSent makes the callbacks fire only on a change of state, not on every offset
            // event. It starts null, so the first event calls onCollapse or onExpand even though
            // bind already applied the expanded look.
            if (collapsed && expandSent != false) {
                expandSent = false
                onCollapse()
            } else if (!collapsed && expandSent != true) {
                expandSent = true
                onExpand()
            }
        })
    }

    /**
     * Call this function to update an icon for a menu item.
     *
     * @param toolbarIconsState the list of [ToolbarIconState]s to be modified
     */
    protected fun setSelectedToolbarIcons(
        toolbarIconsState: List<ToolbarIconState>
    ) {
        toolbarIconsState.forEach { updateIconResource(it) }
    }

    /**
     * Called when the AppBarLayout is totally collapsed. Updates the status bar color,
     * the visibility and the toolbar title and navigation color.
     */
    public open fun onCollapse() {
        // The title shows only while collapsed. With no model it is empty.
        val title = model?.title ?: ""
        setStatusBarColor()
        autoVisibility(false)
        toolbarOnCollapseOrExpand(R.color.night_blue_1, title)
    }

    /**
     * Called when the AppBarLayout is expanded. Updates the status bar color,
     * the visibility and the toolbar title and navigation color.
     */
    public open fun onExpand() {
        setStatusBarColor(false)
        autoVisibility(true)
        // No title is passed, so expanding clears the title set on collapse.
        toolbarOnCollapseOrExpand(getExpandedColor())
    }

    /**
     * Determine the color to update the toolbar when is expanded
     */
    @ColorRes
    private fun getExpandedColor() = if (withCollapsingTitle()) R.color.night_blue_1 else R.color.white

    private fun setStatusBarColor(isCollapsed: Boolean = true) {
        if (isCollapsed) {
            updateCollapsedStatusBarColor()
        } else {
            updateExpandedStatusBarColor()
        }
    }

    /**
     * Sets the toolbar title and the color of its navigation icon
     * @param endColorInt color of the navigation icon
     * @param title title of the toolbar
     */
    private fun toolbarOnCollapseOrExpand(@ColorRes endColorInt: Int, title: String = String.empty()) {
        toolbar?.title = title
        toolbar?.setHomeNavColor(endColorInt)
    }

    /**
     * Updates status bar color and sets a light text color.
     * color = icons + text.
     */
    protected fun updateCollapsedStatusBarColor() {
        StatusBarUtil.updateStatusBarColor(context.getActivity(), getCollapsedStatusBarColor())
        StatusBarUtil.setStatusBarLightTextColor(context)
    }

    protected fun updateExpandedStatusBarColor() {
        StatusBarUtil.updateStatusBarColor(context.getActivity(), getExpandedStatusBarColor())
        // Dark status bar text is used unless the model asks for a collapsing title. In that case
        // light text is used, the same as when collapsed.
        if (!model?.withCollapsingTitle.toNotNullable()) {
            StatusBarUtil.setStatusBarDarkTextColor(context)
        } else {
            StatusBarUtil.setStatusBarLightTextColor(context)
        }
    }

    /**
     * Sets the height of a view to the measured height of another view once it has been laid out
     * @param collapsingLayout view that should match its layout parameters height
     * @param content view reference to measure
     */
    protected fun updateHeight(collapsingLayout: View, content: View) {
        content.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                collapsingLayout.layoutParams<android.view.ViewGroup.LayoutParams> {
                    height = content.measuredHeight
                }
                // The listener removes itself, so the height is copied only once, after the first
                // layout. Later size changes of content are not carried over.
                content.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Updates the drawable resource of a toolbar menu item.
     *
     * @param icon ToolbarIconState
     */
    private fun updateIconResource(icon: ToolbarIconState) {
        setIconResource(
            icon.menuId,
            icon.actionViewImageId,
            if (icon.selected) {
                icon.selectedResource
            } else {
                icon.unselectedResource
            }
        )
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Reports any non-null item as handled without acting on it. A null item is reported as
        // not handled.
        return item != null
    }

    private fun withCollapsingTitle() = model?.withCollapsingTitle.toNotNullable()

    /**
     * Shows a tooltip anchored to a view
     *
     * @param tooltipAnchor the view to show tooltip
     * @param message the text message to show
     */
    public fun showToolTip(tooltipAnchor: View, message: String) {
        // A new Tooltip is built for every call, so repeated calls can show more than one.
        val toolTip = Tooltip(context)
        toolTip.anchor(tooltipAnchor, Tooltip.Position.BOTTOM)
            .content(message)
            .show()
    }

    /**
     * Shows a tooltip anchored to a view
     *
     * @param tooltipAnchor the view to show tooltip
     * @param message the string resource of the text message to show
     */
    public fun showToolTip(tooltipAnchor: View, @StringRes message: Int) {
        // Resolves the resource with the view's context, then uses the String overload.
        showToolTip(tooltipAnchor = tooltipAnchor, message = context.getString(message))
    }
}
