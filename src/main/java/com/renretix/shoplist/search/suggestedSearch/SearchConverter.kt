/*
 * Filters recently searched texts against the typed query. A query of at least MIN_SIZE (2)
 * characters keeps only entries whose text contains it, ignoring case under the default locale. A
 * null or shorter query returns the list unchanged, and a null list becomes empty.
 */
package com.renretix.shoplist.search.suggestedSearch

import com.renretix.models.models.db.RecentlySearchText
import java.util.Locale

class SearchConverter {

    private fun getRecentlySearchSuggested(text: String?, recentlySearches: List<RecentlySearchText>): List<RecentlySearchText> {

        var isSearching = false
        if (text != null && text.length >= MIN_SIZE) isSearching = true

        if(isSearching) {

            val filteredRecentlySearch = ArrayList<RecentlySearchText>()
            recentlySearches.map {
                // A null entry text becomes empty, so it never matches a query of two or more
                // characters; for example, query "ap" keeps "Apple" because "APPLE" contains "AP".
                it.takeIf { it.text.orEmpty().uppercase(Locale.getDefault()).contains(text?.uppercase(Locale.getDefault()).orEmpty()) }?.let {
                    filteredRecentlySearch.add(it)
                }
            }
            return filteredRecentlySearch

        }else{
            return recentlySearches
        }
    }

    fun getListSuggested(recentlyList: List<RecentlySearchText>? = null, text: String?) =
        getRecentlySearchSuggested(text, recentlyList ?: listOf())

    companion object {
        private const val MIN_SIZE: Int = 2
    }

}
