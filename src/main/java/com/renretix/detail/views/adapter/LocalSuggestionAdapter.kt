/*
 * Lists local suggestions and filters them with a SuggestionFilter that reports back through the
 * FilterResult callbacks. initData keeps the full list in original, gives it to the filter and
 * shows it. executeFilter stores the query that is passed to each row at bind time, then starts a
 * search through setLastSearch. Filter output arrives in setData, which first reports whether it
 * is empty. onEmptyResult either forwards the searched item, restores the full list or clears it.
 */
package com.renretix.detail.views.adapter

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.renretix.detail.businesslogic.filter.FilterResult
import com.renretix.detail.businesslogic.filter.SuggestionFilter
import com.renretix.detail.entities.ui.shelve.LocalSuggestionUiModel
import com.renretix.models.extensions.empty

internal class LocalSuggestionAdapter(
    private val onAction: (LocalSuggestionUiModel) -> Unit
) : RecyclerView.Adapter<SuggestionViewHolder>(),
    FilterResult<LocalSuggestionUiModel>,
    Filterable {

    private var original: MutableList<LocalSuggestionUiModel> = mutableListOf()

    private fun addData(items: List<LocalSuggestionUiModel>) {
        // Replaces the visible list wholesale and redraws every row.
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    private val data: MutableList<LocalSuggestionUiModel> = mutableListOf()
    /**
     * The snapshot of data taken here is still empty; initData supplies the real list through
     * setData.
     */
    private val filter = SuggestionFilter(
        items = data.toList(),
        this
    )

    override fun getFilter(): Filter = filter

    override fun getData(): MutableList<LocalSuggestionUiModel> = data

    override fun getItemCount(): Int = data.size

    private var query: String = String.empty()
    private var onFilter: (Boolean) -> Unit = {}

    fun initData(items: List<LocalSuggestionUiModel>) {
        original.clear()
        original.addAll(items)
        filter.setData(items)
        // addData copies original into data, so later changes to data leave original intact.
        addData(original)
    }

    override fun setData(value: List<LocalSuggestionUiModel>) {
        // onFilter receives true when the filter found nothing.
        onFilter.invoke(value.isEmpty())
        addData(value)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bind(data[position], query, onAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        return SuggestionViewHolder.from(parent)
    }

    // Required by FilterResult, nothing to do here
    override fun invalidated() = Unit

    override fun onEmptyResult(
        emptyQuery: Boolean,
        localSearchEmpty: Boolean,
        itemSearch: LocalSuggestionUiModel?
    ) {
        // if the local search is empty, forward the searched item to the action
        if (localSearchEmpty) {
            itemSearch?.let(onAction)
        } else {
            // if the query is empty show the whole local list
            // else hide the local list
            addData(if (emptyQuery) original else emptyList())
        }
    }

    override fun add(suggestionItem: LocalSuggestionUiModel) {
        // Appends without any notify call, so the row only appears after a later refresh.
        data.add(suggestionItem)
    }

    fun executeFilter(item: LocalSuggestionUiModel, onFilter: (Boolean) -> Unit = {}) {
        // The callback is kept until the next executeFilter call and fires on every setData in
        // between.
        this.onFilter = onFilter
        query = item.getQuery()
        filter.setLastSearch(item)
    }
}
