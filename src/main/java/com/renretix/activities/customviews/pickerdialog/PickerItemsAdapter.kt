/*
 * A RecyclerView adapter for picker rows that is also Filterable. It keeps the full list in
 * originalItems and the shown list in items. The inner filter narrows items by an accent- and
 * case-insensitive substring match on name. publishResults swaps in the shown list, reports the
 * count to filterCallback and rebinds all rows. resetData restores the full list without
 * notifying, so it relies on the filter pass that follows it to refresh the view.
 */
package com.renretix.activities.customviews.pickerdialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.renretix.R
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.listadapters.callbacks.OnFilterCallback
import com.renretix.models.extensions.stripAccents

class PickerItemsAdapter<T>(
    val context: Context?,
    items: List<PickerViewModel<T>>,
    val filterCallback: OnFilterCallback.OnFilterListener,
    private val pickedCallback: ItemPickerCallback<T>,
    val fontsUtil: FontsUtil
) : RecyclerView.Adapter<PickerViewHolder<T>>(), Filterable {
    private var items: List<PickerViewModel<T>> = items
    /**
     * Assigned only here, so it always holds the list given at construction.
     */
    private var originalItems: List<PickerViewModel<T>> = items
    private var filter: PickerFilter = PickerFilter()

    override fun getFilter(): Filter {
        return filter
    }

    override fun onBindViewHolder(holder: PickerViewHolder<T>, position: Int) {
        holder.bindView(items[position], pickedCallback)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder<T> {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.picker_dialog_item, parent, false)
        return PickerViewHolder(itemView, fontsUtil)
    }

    /**
     * Sends no change notification. The next publishResults calls notifyDataSetChanged.
     */
    fun resetData() {
        items = originalItems
    }
    private inner class PickerFilter : Filter() {
        override fun performFiltering(filterSequence: CharSequence?): FilterResults {
            val results = FilterResults()
            // An empty or null query returns the full list, however far earlier passes had
            // narrowed it.
            if (filterSequence.isNullOrEmpty()) {
                results.values = originalItems
                results.count = originalItems.size
            } else {
                val filterString = filterSequence.toString().stripAccents()
                // Filters the currently shown items rather than the originals, so typing "ca"
                // after "c" searches only among the "c" matches. performFiltering runs on a worker
                // thread.
                val values = items.filter { it.name.stripAccents().contains(filterString, ignoreCase = true) }
                results.values = values
                results.count = values.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Unchecked cast back to the list type that performFiltering stored.
            items = results.values as List<PickerViewModel<T>>
            filterCallback.onFilterClick(results.count)
            notifyDataSetChanged()
        }
    }


    interface ItemPickerCallback<T> {
        fun onItemPicked(viewModel: PickerViewModel<T>)
    }
}
