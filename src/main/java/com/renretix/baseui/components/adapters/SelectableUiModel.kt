package com.renretix.baseui.components.adapters

/**
 * An item of a SelectableAdapter; the adapter keeps isSelected in step with its selection.
 */
abstract class SelectableUiModel {
    var isSelected: Boolean = false
}
