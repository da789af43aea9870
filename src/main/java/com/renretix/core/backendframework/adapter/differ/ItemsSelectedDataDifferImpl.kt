/*
 * Keeps one selected index beside the list, with -1 meaning none, and turns each change into the
 * narrowest notifier call. Moving the selection refreshes single rows, while a new list refreshes
 * everything. getItemOnSelected writes an item's selected flag as it is read, so the flag follows
 * the stored index.
 */
package com.renretix.core.backendframework.adapter.differ

import com.renretix.core.backendframework.entities.domain.SelectableComponent

/**
 * Keeps the list and the selected position, and tells the notifier which rows changed.
 */
class ItemsSelectedDataDifferImpl<S : SelectableComponent>(
    private val notifier: AdapterNotifier
) : ItemsSelectedDataDiffer<S> {

    override var items: List<S> = emptyList()
        private set

    private var selectedPosition: Int = NO_SELECTION

    override fun clearSelection() {
        val previous = selectedPosition
        selectedPosition = NO_SELECTION
        if (previous != NO_SELECTION) notifier.emitItemChanged(previous)
    }

    override fun getItem(position: Int): S = items[position]

    override fun getItemOnSelected(position: Int): S =
        items[position].apply { selected = position == selectedPosition }

    /**
     * getOrNull turns -1 into null, so no selection needs no extra check.
     */
    override fun getSelectedItem(): S? = items.getOrNull(selectedPosition)

    override fun setSelectedPosition(position: Int, deselect: Boolean) {
        // Choosing the current position again changes nothing unless deselect is set.
        if (position == selectedPosition) {
            if (deselect) clearSelection()
            return
        }
        // Example: moving from 2 to 5 refreshes rows 2 and 5; from none to 5, only row 5.
        val previous = selectedPosition
        selectedPosition = position
        if (previous != NO_SELECTION) notifier.emitItemChanged(previous)
        notifier.emitItemChanged(position)
    }

    /**
     * indexOfFirst gives -1 when no item is marked, which becomes no selection.
     */
    override fun submitList(values: List<S>) = submitList(values, values.indexOfFirst { it.selected })

    override fun submitList(values: List<S>, selectedPosition: Int) {
        items = values
        // An out-of-range position, such as 7 in a list of 3, falls back to no selection.
        this.selectedPosition = if (selectedPosition in values.indices) selectedPosition else NO_SELECTION
        notifier.emitDataSetChanged()
    }

    private companion object {
        const val NO_SELECTION = -1
    }
}
