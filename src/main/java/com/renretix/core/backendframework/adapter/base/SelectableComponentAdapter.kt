/*
 * RecyclerView adapter for selectable components whose list and selection state are kept in an
 * ItemsSelectedDataDifferImpl. The adapter implements the differ interface by forwarding each call
 * to that instance. The instance is built with this adapter as its AdapterNotifier, and the
 * adapter turns those notifier calls into RecyclerView notifications. Count and view type read
 * items through getItem, and binding reads them through getItemOnSelected.
 */
package com.renretix.core.backendframework.adapter.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.core.backendframework.adapter.differ.AdapterNotifier
import com.renretix.core.backendframework.adapter.differ.ItemsSelectedDataDiffer
import com.renretix.core.backendframework.adapter.differ.ItemsSelectedDataDifferImpl
import com.renretix.core.backendframework.adapter.viewholder.ComponentViewHolder
import com.renretix.core.backendframework.adapter.viewholder.ComponentViewHolderProvider
import com.renretix.core.backendframework.entities.domain.SelectableComponent

abstract class SelectableComponentAdapter<S : SelectableComponent>(
    private val viewHolderProvider: ComponentViewHolderProvider<S>
) : RecyclerView.Adapter<ComponentViewHolder<S>>(),
    ItemsSelectedDataDiffer<S>,
    AdapterNotifier {

    /**
     * The differ is created on first access, after construction has finished, so the adapter
     * passed to it is complete. Every list and selection call below goes to this single instance.
     */
    private val itemsSelectedDataDiffer by lazy { ItemsSelectedDataDifferImpl<S>(this) }

    override fun clearSelection() = itemsSelectedDataDiffer.clearSelection()

    /**
     * These two methods are the AdapterNotifier side; they map directly onto RecyclerView's full
     * and single-item refresh.
     */
    override fun emitDataSetChanged() = notifyDataSetChanged()

    override fun emitItemChanged(position: Int) = notifyItemChanged(position)

    override fun getItem(position: Int): S = itemsSelectedDataDiffer.getItem(position)

    override fun getItemCount(): Int = itemsSelectedDataDiffer.items.size

    override fun getItemOnSelected(position: Int): S = itemsSelectedDataDiffer.getItemOnSelected(position)

    override fun getSelectedItem(): S? = itemsSelectedDataDiffer.getSelectedItem()

    override fun setSelectedPosition(position: Int, deselect: Boolean) =
        itemsSelectedDataDiffer.setSelectedPosition(position, deselect)

    override fun submitList(values: List<S>) = itemsSelectedDataDiffer.submitList(values)

    override fun submitList(values: List<S>, selectedPosition: Int) =
        itemsSelectedDataDiffer.submitList(values, selectedPosition)

    override fun getItemViewType(position: Int): Int = viewHolderProvider.getViewType(getItem(position), super.getItemViewType(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder<S> = viewHolderProvider.create(parent, viewType)

    override fun onBindViewHolder(holder: ComponentViewHolder<S>, position: Int) {
        // Binding reads the item through getItemOnSelected, whereas getItemViewType reads it
        // through getItem.
        val item = getItemOnSelected(position)
        viewHolderProvider.bind(holder, item, position)
    }
}
