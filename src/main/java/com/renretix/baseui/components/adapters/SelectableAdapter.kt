/*
 * Holds a list of models and at most one selected position, and redraws only the rows whose
 * selection changes; getItemOnSelected writes the current selection into each model's isSelected
 * flag.
 */
package com.renretix.baseui.components.adapters

import androidx.recyclerview.widget.RecyclerView

private const val NONE_SELECTION = -1

abstract class SelectableAdapter<M : SelectableUiModel, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var _selectedPosition: Int = -1
    private val _items: MutableList<M> = ArrayList()

    private val isSelectionValid: Boolean
        get() = _selectedPosition in _items.indices

    /**
     * Skips -1, so clearing the selection or having no earlier selection never notifies an invalid
     * row.
     */
    private fun notifyItemSelected(position: Int) {
        if (position != NONE_SELECTION) {
            notifyItemChanged(position)
        }
    }

    fun clearSelection() {
        val oldSelection = _selectedPosition
        _selectedPosition = NONE_SELECTION
        notifyItemSelected(NONE_SELECTION)
        notifyItemSelected(oldSelection)
    }

    fun getItem(position: Int): M = _items[position]

    override fun getItemCount(): Int = _items.size

    /**
     * Returns the item at [position] with its selected flag synced to the current selection.
     */
    fun getItemOnSelected(position: Int): M =
        _items[position].apply {
            // Writes into the stored model itself, so a model's isSelected is current only once
            // its row has been bound again.
            isSelected = position == _selectedPosition
        }

    val items: List<M>
        get() = _items

    val selectedItem: M?
        get() = if (isSelectionValid) _items[_selectedPosition] else null

    val selectedPosition: Int
        get() = _selectedPosition

    fun setData(values: List<M>) {
        _items.clear()
        _items.addAll(elements = values)
        notifyDataSetChanged()
    }

    fun setData(values: List<M>, selectedPosition: Int) {
        // Stored with no range check; an out-of-range value makes selectedItem null but stays in
        // selectedPosition.
        _selectedPosition = selectedPosition
        setData(values = values)
    }

    /**
     * Selects [position]; when [deselect] is set, selecting the current position clears the selection.
     */
    @JvmOverloads
    fun setSelectedPosition(position: Int, deselect: Boolean = true) {
        val oldSelection = _selectedPosition
        // Example: with 2 selected, setSelectedPosition(2) clears to -1 and redraws row 2, while
        // setSelectedPosition(2, false) keeps 2 and notifies nothing.
        val newSelection = if (deselect && position == _selectedPosition) NONE_SELECTION else position
        _selectedPosition = newSelection

        if (oldSelection != newSelection) {
            notifyItemSelected(oldSelection)
            notifyItemSelected(_selectedPosition)
        }
    }
}
