package com.renretix.search.suggestions.presentation.viewmodel

/**
 * Where the query the user searched for came from: a suggestion row, a recent search row, or the
 * text typed in the search bar.
 */
enum class SearchOrigin {
    SUGGESTION,
    RECENT_SEARCH,
    TEXT
}
