package com.renretix.detail.views.component.header

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.renretix.detail.entities.ui.header.BaseHeaderUiModel
import com.renretix.detail.entities.ui.header.ToolbarIconState
import com.renretix.detail.views.component.header.groceries.TabItem

/**
 * The base of the shop screen's headers: an app bar holding its binding's views, with a toolbar
 * and, under it, the shop's texts and tabs; bound to a header model, it reports to its action.
 * defaultConfiguration builds the binding and the toolbar; each header runs it once.
 */
abstract class AppBarLayoutDataBinding<H : BaseHeaderUiModel, B : ViewDataBinding, A : HeaderAction> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs), Toolbar.OnMenuItemClickListener {

    protected lateinit var binding: B

    protected var toolbar: Toolbar? = null

    protected var model: H? = null
        private set

    protected var action: A? = null
        private set

    /** The shop's texts and tabs, under the toolbar. */
    protected val content: LinearLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    abstract fun inflateLayout(from: LayoutInflater): B

    abstract fun inflateToolBar(): Toolbar

    abstract fun onNavigationClick()

    fun addOnAction(action: A) {
        this.action = action
    }

    @CallSuper
    open fun bind(model: H) {
        this.model = model
    }

    open fun defaultConfiguration() {
        // the header spans the shop screen's width (the factory adds it without params)
        layoutParams = CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding = inflateLayout(LayoutInflater.from(context))
        val container = binding.root as ViewGroup
        toolbar = inflateToolBar().also { toolbar ->
            container.addView(toolbar)
            toolbar.setOnMenuItemClickListener(this)
            toolbar.setNavigationOnClickListener { onNavigationClick() }
        }
        container.addView(content)
    }

    fun setNavigationIcon(@DrawableRes icon: Int) {
        toolbar?.setNavigationIcon(icon)
    }

    /** The header's title in the toolbar, its lines of text and its tabs (tagged with their type). */
    protected fun showShop(title: String, lines: List<String>, tabs: List<TabItem> = emptyList()): TabLayout? {
        toolbar?.title = title
        toolbar?.setTitleTextColor(Color.WHITE)
        content.removeAllViews()
        lines.filter { it.isNotBlank() }.forEach { line -> content.addView(TextView(context).apply { text = line; setTextColor(Color.WHITE) }) }
        if (tabs.isEmpty()) return null
        return TabLayout(context).also { tabLayout ->
            tabs.forEach { item -> tabLayout.addTab(tabLayout.newTab().setText(item.title).setTag(item.types)) }
            content.addView(tabLayout)
        }
    }

    /** The toolbar's enabled icons (favourite...), each under its action's menu id. */
    protected fun showToolbarIcons(icons: List<ToolbarIconState>) {
        val menu = toolbar?.menu ?: return
        menu.clear()
        icons.filter { it.enabled }.forEach { icon ->
            menu.add(0, icon.toolbarAction.menuId, 0, icon.toolbarAction.name)
                .setIcon(if (icon.selected) icon.drawableIdSelected else icon.drawableIdUnselected)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    /** Views shown above the shop's texts (the delivery-by tag). */
    protected fun showTopViews(views: List<View>) {
        views.forEach { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            content.addView(view, 0)
        }
    }

    /** A tapped toolbar item goes to the action as its ToolbarAction. */
    protected fun reportMenuItem(item: MenuItem?): Boolean {
        val toolbarAction = ToolbarAction.getAction(item?.itemId ?: return false)
        action?.onToolbarItemAction(toolbarAction)
        return toolbarAction != ToolbarAction.NONE
    }
}
