/*
 * Relays search-box events to the SearchViewActions callback. Each call does nothing until init
 * has stored a callback.
 */
package com.renretix.ncr_banners.businesslogic.customviews

class SearchViewHelper {
    private var callback: SearchViewActions? = null

    private val MIN_FILTER_LENGTH = 3

    fun init(callback: SearchViewActions) {
        this.callback = callback
    }

    fun onClickClearSearch() {
        callback?.onClearSearch()
    }

    fun onClickSearch() {
        callback?.onClickSearch()
    }

    fun textChange(text: String) {
        evaluateSearchText(text)
    }

    private fun evaluateSearchText(text: String) {
        // Text of one or two characters is ignored. Empty text goes to searchText first and then
        // to onClearSearch, in that order.
        if (text.length >= MIN_FILTER_LENGTH || text.isEmpty())
            callback?.searchText(text)

        if (text.isEmpty())
            callback?.onClearSearch()
    }
}
