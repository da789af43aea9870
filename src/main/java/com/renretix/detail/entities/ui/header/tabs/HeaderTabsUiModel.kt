package com.renretix.detail.entities.ui.header.tabs

import com.renretix.baseui.components.adapters.SelectableUiModel

/**
 * A section tab of the shelve header, at its position in the tab row; the selected tab starts
 * checked.
 */
class HeaderTabsUiModel(
    val id: Long,
    val position: Int,
    val name: String,
    selected: Boolean
) : SelectableUiModel() {
    init {
        isSelected = selected
    }
}
