package com.renretix.baseui.components.header.model

import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes

/**
 * A header toolbar's navigation icon, its description and the menu it inflates.
 */
data class ToolbarSetting(
    @DrawableRes val navIcon: Int,
    @StringRes val navContentDescription: Int,
    @MenuRes val menu: Int
)
