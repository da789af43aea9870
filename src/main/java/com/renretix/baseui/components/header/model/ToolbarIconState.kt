package com.renretix.baseui.components.header.model

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

/**
 * The icon of a toolbar menu item (and of the image in its action view) for its selected state.
 */
data class ToolbarIconState(
    @IdRes val menuId: Int,
    @IdRes val actionViewImageId: Int,
    val selected: Boolean,
    @DrawableRes val selectedResource: Int,
    @DrawableRes val unselectedResource: Int
)
