package com.renretix.detail.views.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.renretix.baseui.components.paging.adapter.BasePagedListAdapter
import com.renretix.detail.entities.ui.CollapsableUiModel

/**
 * Adapter where only one Item may be on collapsed mode at one time.
 */
abstract class SingleExpandablePagedAdapter<T : CollapsableUiModel, L : ViewDataBinding>(
    diff: DiffUtil.ItemCallback<T>
) : BasePagedListAdapter<T, L>(diff) {

    /**
     * -1 means no item is collapsed.
     */
    private var _collapsedPosition = -1

    /**
     * Keeps a stored position from being read after the list has shrunk below it.
     */
    private val isCollapsedValid
        get() = itemCount > _collapsedPosition && _collapsedPosition >= 0

    val collapsedItem
        get() = if (isCollapsedValid) getItem(collapsedPosition) else null

    val collapsedPosition: Int
        get() = _collapsedPosition

    /**
     * The flag is recomputed on each fetch, so only the current collapsed position has it set.
     */
    fun getItemOnCollapsed(position: Int) = getItem(position)?.apply {
        isCollapsable = position == _collapsedPosition
    }

    /**
     * Marks the item at [position] as the collapsed one.
     *
     * @param position Item position to be collapsed.
     * @param deselect Whether the item already collapsed shall be cleared; the affected items
     * are only refreshed when this is true.
     */
    @JvmOverloads
    fun setCollapsedPosition(position: Int, deselect: Boolean = true) {
        val itemWasCollapsed = _collapsedPosition
        // With deselect on, choosing the collapsed item again clears it.
        _collapsedPosition = if (deselect && position == itemWasCollapsed) -1 else position

        if (deselect) {
            // The old row is refreshed first, then the new one; -1 is skipped when the selection
            // was cleared.
            notifyItemCollapsed(itemWasCollapsed)
            notifyItemCollapsed(_collapsedPosition)
        }
    }

    private fun notifyItemCollapsed(position: Int) {
        if (position != -1) notifyItemChanged(position)
    }
}
