package com.renretix.home.ui.component.renderer

import android.view.View
import android.view.ViewGroup
import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer

/** A divider row between the blocks of a list. */
class DividerUiModel

/**
 * Draws a DividerUiModel as a thin line across the list.
 */
class DividerRenderer : ViewRenderer<DividerUiModel, View>(DividerUiModel::class) {

    override fun create(parent: ViewGroup): View = inflate(R.layout.layout_divider_view, parent)

    override fun bind(view: View, model: DividerUiModel, position: Int) = Unit
}
