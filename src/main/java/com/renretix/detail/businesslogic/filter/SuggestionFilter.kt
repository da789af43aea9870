/*
 * Filters a list of searchable items by case-insensitive substring match on their query text,
 * through Android's Filter mechanism. performFiltering collects the matches and stores them in the
 * shared suggestions list. publishResults then hands them to the callback, or signals an empty
 * result. setData replaces the source items, and setLastSearch remembers an item and filters by
 * its query right away.
 */
package com.renretix.detail.businesslogic.filter

import android.widget.Filter

internal class SuggestionFilter<T : Searched>(
    items: List<T>,
    private val callback: FilterResult<T>
) : Filter() {

    private var tempItems = ArrayList<T>(items)
    private val suggestions = ArrayList<T>()
    private var lastSearch: T? = null

    override fun convertResultToString(resultValue: Any): CharSequence = (resultValue as Searched).getQuery()

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filterResults = FilterResults()
        // A null constraint leaves count at 0, which publishResults reports as an empty result. An
        // empty constraint matches nothing because of the isNotEmpty check.
        constraint?.let {
            suggestions.clear()
            val tempList = ArrayList<T>()
            tempItems.forEach { item ->
                if (it.isNotEmpty() && item.getQuery().contains(constraint, true)) {
                    tempList.add(item)
                }
            }
            suggestions.addAll(tempList)
            filterResults.values = tempList
            filterResults.count = tempList.size
        }
        return filterResults
    }

    override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
        // Example: items apple, grape and kiwi filtered by "ap" send two items to setData.
        // Filtering by "zz" instead calls onEmptyResult with false, false and the last search.
        val hasResults = filterResults != null && filterResults.count > 0
        if (hasResults) {
            callback.setData(filterResults!!.values as ArrayList<T>)
        } else {
            callback.onEmptyResult(
                constraint == null || constraint.isEmpty(),
                hasResults,
                lastSearch
            )
        }
        // Runs after both branches, so the callback refreshes whether or not there were matches.
        callback.notifyDataSetChanged()
    }

    fun setData(items: List<T>) {
        this.tempItems = ArrayList<T>(items)
    }

    /**
     * Stored so that a later empty result can pass this item to the callback.
     */
    fun setLastSearch(item: T) {
        this.lastSearch = item
        filter(item.getQuery())
    }
}
