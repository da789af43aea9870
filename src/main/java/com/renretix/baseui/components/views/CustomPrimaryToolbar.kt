package com.renretix.baseui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.renretix.R

/**
 * The screens' top bar: a back (navigation) icon, a title and an optional text action button at the
 * end. Clicks go to the screen through the listener interfaces below.
 */
class CustomPrimaryToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    interface CustomPrimaryToolbarNavigationClick {
        fun onNavigationIconClick()
    }

    interface CustomPrimaryToolbarActionButtonClick {
        fun onActionButtonClick()
    }

    interface CustomPrimaryToolbarMenuItemClick {
        fun onMenuItemClick(itemId: Int)
    }

    private val actionButton = TextView(context).apply {
        isVisible = false
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL)
    }

    init {
        if (navigationIcon == null) setNavigationIcon(R.drawable.ic_arrow_back)
        addView(actionButton)
    }

    fun setNavigationClickListener(listener: CustomPrimaryToolbarNavigationClick) {
        setNavigationOnClickListener { listener.onNavigationIconClick() }
    }

    fun setActionButtonClickListener(listener: CustomPrimaryToolbarActionButtonClick) {
        actionButton.setOnClickListener { listener.onActionButtonClick() }
    }

    /**
     * An empty text hides the button.
     */
    fun setActionButtonText(text: String) {
        actionButton.text = text
        actionButton.isVisible = text.isNotEmpty()
    }

    fun setVisibilityCustomActionButton(visible: Boolean, text: String) {
        actionButton.text = text
        actionButton.isVisible = visible
    }

    fun setNavigationIconColor(@ColorRes color: Int) {
        navigationIcon?.mutate()?.setTint(ContextCompat.getColor(context, color))
    }

    // Toolbar's constructor sets a layout's title before these initializers run, while the flag is still false.
    private var titleDisabled = false
    private var shownTitle: CharSequence? = null
    private var collapsed = false
    private val onExpanded = mutableListOf<CustomPrimaryToolbar.() -> Unit>()
    private val onCollapsed = mutableListOf<CustomPrimaryToolbar.() -> Unit>()

    /**
     * The title is kept while it is disabled and shown again once enabled.
     */
    override fun setTitle(title: CharSequence?) {
        shownTitle = title
        super.setTitle(if (titleDisabled) null else title)
    }

    fun setTitleEnable(enabled: Boolean) {
        titleDisabled = !enabled
        super.setTitle(if (enabled) shownTitle else null)
    }

    fun setMenuItemClickListener(listener: CustomPrimaryToolbarMenuItemClick) {
        setOnMenuItemClickListener { listener.onMenuItemClick(it.itemId); true }
    }

    fun setMenuItemColor(@IdRes itemId: Int, @ColorRes color: Int) {
        menu.findItem(itemId)?.icon?.mutate()?.setTint(ContextCompat.getColor(context, color))
    }

    /**
     * A null background leaves the bar transparent.
     */
    fun setToolbarBackground(@DrawableRes background: Int?) {
        if (background == null) setBackground(null) else setBackgroundResource(background)
    }

    /**
     * The bar grows with what it holds instead of keeping a fixed height.
     */
    fun updateHeightWithContent() {
        layoutParams?.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = it
        }
    }

    /**
     * The layout around the bar that holds the screen's header (its image and texts), if any.
     */
    fun getInflatedLayout(): View? = parent as? View

    /**
     * What the bar does when it opens out over the header and when it collapses to a plain bar.
     */
    fun addOnCollapsed(expanded: CustomPrimaryToolbar.() -> Unit, collapsed: CustomPrimaryToolbar.() -> Unit) {
        onExpanded += expanded
        onCollapsed += collapsed
    }

    fun collapseToolbar() {
        if (collapsed) return
        collapsed = true
        onCollapsed.forEach { it() }
    }

    fun expandToolbar() {
        if (!collapsed) return
        collapsed = false
        onExpanded.forEach { it() }
    }
}
