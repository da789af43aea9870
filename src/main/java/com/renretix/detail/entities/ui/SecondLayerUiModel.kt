package com.renretix.detail.entities.ui

import com.renretix.baseui.components.adapters.renderer.RendererViewModel

/**
 * The menu row that shows a shop's second layer (its categories) for one menu.
 */
data class SecondLayerUiModel(
    val shopId: Long,
    val menuId: Long
) : RendererViewModel()
