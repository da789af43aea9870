/*
 * Toolbar and MenuItem extensions that find menu items by id and change their action view, icon,
 * navigation tint or visibility, keeping each item's action view in step with the item.
 */
@file:JvmName("AppBarLayoutDataBindingKt")

package com.renretix.baseui.components.header.base

import android.graphics.PorterDuff
import android.view.MenuItem
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.renretix.baseui.extensions.setVisible

/**
 * The item returned by setActionView lets callers attach listeners to its new action view.
 */
fun Toolbar.setActionLayout(@IdRes menuId: Int, @LayoutRes actionLayout: Int): MenuItem? {
    return menu.findItem(menuId).setActionView(actionLayout)
}

/**
 * The tint uses SRC_ATOP. The function returns silently if the toolbar or its navigation icon is
 * null.
 */
fun Toolbar?.setHomeNavColor(@ColorRes color: Int) {
    val toolbar = this ?: return
    val navigationIcon = toolbar.navigationIcon ?: return
    navigationIcon.setColorFilter(
        ContextCompat.getColor(toolbar.context, color),
        PorterDuff.Mode.SRC_ATOP
    )
}

/**
 * Both the item icon and the image inside its action view are set, so either display shows the
 * same drawable. An unknown id does nothing.
 */
fun Toolbar.setIconResource(@IdRes menuId: Int, @IdRes actionViewImage: Int, @DrawableRes resource: Int) {
    menu.findItem(menuId)?.also {
        it.setIcon(ContextCompat.getDrawable(context, resource))
        it.actionView?.findViewById<ImageView>(actionViewImage)?.setImageResource(resource)
    }
}

fun Toolbar.setVisibility(@IdRes menuId: Int, visible: Boolean) {
    menu.findItem(menuId).setVisible(visible)
    menu.findItem(menuId).actionView?.setVisible(visible)
}

/**
 * The action view is shown or hidden along with the item, so custom views follow the item's state.
 */
fun MenuItem.setVisibility(visible: Boolean) {
    setVisible(visible)
    actionView?.setVisible(visible)
}
