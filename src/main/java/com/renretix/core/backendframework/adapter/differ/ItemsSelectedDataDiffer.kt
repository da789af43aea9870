package com.renretix.core.backendframework.adapter.differ

import com.renretix.core.backendframework.entities.domain.SelectableComponent

/**
 * A list of selectable components of which at most one is selected.
 */
interface ItemsSelectedDataDiffer<S : SelectableComponent> {
    val items: List<S>

    fun clearSelection()

    fun getItem(position: Int): S

    /** The item at the position, its selected flag set to whether it is the selected one. */
    fun getItemOnSelected(position: Int): S

    fun getSelectedItem(): S?

    /** Selects the position; with deselect, choosing the selected position again clears the selection. */
    fun setSelectedPosition(position: Int, deselect: Boolean)

    /** The new list; the item marked selected in it, if any, becomes the selection. */
    fun submitList(values: List<S>)

    fun submitList(values: List<S>, selectedPosition: Int)
}
