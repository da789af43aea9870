package com.renretix.detail.entities.ui.header

import androidx.annotation.DrawableRes
import com.renretix.detail.views.component.header.ToolbarAction

/**
 * A toolbar icon of the header, with the drawable for each of its two states.
 */
data class ToolbarIconState(
    val enabled: Boolean,
    val selected: Boolean,
    val toolbarAction: ToolbarAction,
    @DrawableRes val drawableIdSelected: Int,
    @DrawableRes val drawableIdUnselected: Int
)
