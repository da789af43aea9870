package com.renretix.detail.businesslogic.filter

/**
 * Receives what a SuggestionFilter found: the matching items, or an empty result with the last
 * item searched.
 */
interface FilterResult<T : Searched> {
    fun getData(): MutableList<T>

    fun setData(value: List<T>)

    fun add(suggestionItem: T)

    fun invalidated()

    fun onEmptyResult(emptyQuery: Boolean, localSearchEmpty: Boolean, itemSearch: T?)

    fun notifyDataSetChanged()
}
