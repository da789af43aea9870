package com.renretix.ncr_banners.businesslogic.customviews

/**
 * What the search box of a branded banner asks for: search a text, search was tapped, search cleared.
 */
interface SearchViewActions {
    fun searchText(text: String)
    fun onClickSearch()
    fun onClearSearch()
}
