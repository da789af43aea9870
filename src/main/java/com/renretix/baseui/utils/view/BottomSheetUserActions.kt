package com.renretix.baseui.utils.view

/**
 * How the user opened or closed a bottom sheet, as its tracking reports it.
 */
enum class BottomSheetUserActions(val value: String) {
    NOT_SET("(not set)"),
    DRAG("drag"),
    ITEM_CLICKED("item_clicked")
}
