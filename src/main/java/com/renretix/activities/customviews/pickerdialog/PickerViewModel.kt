package com.renretix.activities.customviews.pickerdialog

/**
 * One row of the picker: the item, the text it is listed, sorted and searched by (its
 * toString, e.g. a country's or an area's name) and whether it is the current selection.
 */
class PickerViewModel<T>(val item: T, val name: String = item.toString(), val isSelected: Boolean = false)
