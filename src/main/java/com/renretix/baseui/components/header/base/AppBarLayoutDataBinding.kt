/*
 * A base AppBarLayout that inflates a data binding, an optional tab layout and a toolbar, and
 * routes toolbar navigation and menu clicks to subclasses. defaultConfiguration must run before
 * the toolbar helpers are used. It assigns binding, appends any tab layout at the bottom, then
 * configures the toolbar from toolbarSetting. Applying a ToolbarSetting inflates its menu, wires
 * the click listeners and keeps the menu, so showMenu and hideMenu can toggle its items. bind
 * stores the model, and the model's autoHideMenu decides whether autoVisibility has any effect.
 */
package com.renretix.baseui.components.header.base

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.renretix.baseui.components.header.model.BaseHeaderUiModel
import com.renretix.baseui.components.header.model.ToolbarSetting
import com.renretix.commons.util.extensions.toNotNullable

abstract class AppBarLayoutDataBinding<H : BaseHeaderUiModel, B : ViewDataBinding, A> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs), Toolbar.OnMenuItemClickListener {

    /**
     * This is assigned in defaultConfiguration; reading it before that call throws.
     */
    protected lateinit var binding: B

    /**
     * This stays null until defaultConfiguration, so the public toolbar helpers do nothing before
     * then.
     */
    protected var toolbar: Toolbar? = null

    protected var tabLayout: TabLayout? = null

    /**
     * The constructor attributes are kept so subclasses can read styled attributes later, as
     * CollapsingHeaderLayout does in its setup.
     */
    val attrs = attrs

    protected var model: H? = null
        private set

    protected var action: A? = null
        private set

    /**
     * This is captured when a ToolbarSetting is applied. While it is null, showMenu and hideMenu
     * have no effect.
     */
    private var menu: Menu? = null

    abstract fun inflateLayout(from: LayoutInflater): B

    abstract fun inflateToolBar(): Toolbar

    abstract fun onNavigationClick()

    open val toolbarSetting: ToolbarSetting?
        get() = null

    private fun inflateLayout(): B = inflateLayout(LayoutInflater.from(context))

    fun toolbar(): Toolbar? = toolbar

    /**
     * Only one action is held; a later call replaces the earlier one.
     */
    fun addOnAction(action: A) {
        this.action = action
    }

    fun setIconResource(@IdRes menuId: Int, @IdRes actionViewImage: Int, @DrawableRes resource: Int) {
        toolbar?.setIconResource(menuId, actionViewImage, resource)
    }

    /**
     * A click on the custom action view is forwarded to onMenuItemClick, so it follows the same
     * path as a click on the item itself.
     */
    fun setItemActionView(@IdRes menuId: Int, @LayoutRes actionLayout: Int) {
        toolbar?.setActionLayout(menuId, actionLayout)?.also { item ->
            item.actionView?.setOnClickListener {
                onMenuItemClick(item)
            }
        }
    }

    fun setToolbarSetting(setting: ToolbarSetting) {
        toolbar?.setToolbarSetting(setting)
    }

    fun setVisibility(@IdRes menuId: Int, visible: Boolean) {
        toolbar?.setVisibility(menuId, visible)
    }

    @CallSuper
    open fun bind(model: H) {
        this.model = model
    }

    /**
     * If toolbarSetting is null, the toolbar is returned unchanged. Overrides must return the
     * toolbar that will be stored.
     */
    open fun configureToolbar(toolbar: Toolbar): Toolbar {
        toolbarSetting?.apply {
            toolbar.setToolbarSetting(this)
        }
        return toolbar
    }

    open fun defaultConfiguration() {
        binding = inflateLayout()
        fitsSystemWindows = true
        tabLayout = inflateTabLayout()
        addTabLayout(tabLayout)
        toolbar = configureToolbar(inflateToolBar())
    }

    protected val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    open fun showMenu() {
        configureMenuVisibility(true)
    }

    open fun hideMenu() {
        configureMenuVisibility(false)
    }

    /**
     * This has an effect only when the bound model's autoHideMenu resolves to true: expanded shows
     * the menu, collapsed hides it.
     */
    fun autoVisibility(expanded: Boolean) {
        if (model?.autoHideMenu.toNotNullable()) {
            if (expanded) {
                showMenu()
            } else {
                hideMenu()
            }
        }
    }

    /**
     * Every item except android.R.id.home is toggled, together with its action view.
     */
    private fun configureMenuVisibility(visible: Boolean) {
        val menu = menu ?: return
        val size = menu.size()
        (0 until size).forEach {
            val menuItem = menu.getItem(it)
            if (menuItem.itemId != android.R.id.home) {
                menuItem.setVisibility(visible = visible)
            }
        }
    }

    /**
     * The default null means no tab layout is added.
     */
    open fun inflateTabLayout(): TabLayout? {
        return null
    }

    private fun addTabLayout(tabLayout: TabLayout?) {
        tabLayout?.also {
            addView(
                tabLayout,
                AppBarLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.BOTTOM
                })
        }
    }

    /**
     * The menu is inflated into the toolbar's existing menu, and navigation clicks call
     * onNavigationClick.
     */
    private fun Toolbar.setToolbarSetting(setting: ToolbarSetting) {
        this.also { toolbar ->
            toolbar.setNavigationIcon(setting.navIcon)
            toolbar.setNavigationContentDescription(setting.navContentDescription)
            toolbar.inflateMenu(setting.menu)
            toolbar.setNavigationOnClickListener {
                onNavigationClick()
            }
        }.also {
            // The enclosing layout, not the toolbar, is the menu listener, so item clicks reach
            // its onMenuItemClick.
            it.setOnMenuItemClickListener(this@AppBarLayoutDataBinding)
            this@AppBarLayoutDataBinding.menu = it.menu
        }
    }
}
