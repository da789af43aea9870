package com.renretix.detail.entities.ui.shelve

import com.renretix.baseui.components.adapters.SelectableUiModel

/**
 * A sorting choice of the sort dialog; sortingData is what the product requests send for it
 * (empty for the default order).
 */
class SortOptionUiModel(
    val id: Int,
    val title: String,
    val sortingData: String
) : SelectableUiModel()
