package com.renretix.detail.entities.ui.header.search

/**
 * What the local search bar (SearchBarComponent) is bound with: whether it filters while the user
 * types (its text watcher), whether those filters wait a moment and run as a search (auto-search),
 * and whether it takes the focus and opens the keyboard when bound.
 */
data class SearchBarUiModel(
    val enableTextWatcher: Boolean,
    val enableAutoSearch: Boolean,
    val focusOn: Boolean
)
