/*
 * Wraps an Android Context to read the localized title for recent searches.
 */
package com.renretix.shoplist.search.suggestedSearch

import android.content.Context

import com.renretix.shoplist.R

class SearchSuggestedContextWrapper(
    val context: Context
) {

    fun getRecentlyTitle(): String {
        return context.resources.getString(R.string.search_recently_title)
    }
}
