package com.renretix.detail.entities.ui

import com.renretix.baseui.components.adapters.renderer.RendererViewModel

/**
 * A section row inside an expanded second-layer category.
 */
abstract class BaseSectionUiModel(
    val id: Long,
    val name: String
) : RendererViewModel()
