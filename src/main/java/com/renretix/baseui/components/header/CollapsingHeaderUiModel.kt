package com.renretix.baseui.components.header

import com.renretix.baseui.components.header.model.BaseHeaderUiModel

/**
 * The model of a CollapsingHeaderLayout.
 */
abstract class CollapsingHeaderUiModel : BaseHeaderUiModel()
