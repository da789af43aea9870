/*
 * Declares the four search events a tracker receives, each carrying the raw query or business-type
 * text.
 */
package com.renretix.search.suggestions.presentation

interface EventsTracker {
    fun businessTypeChanged(rawBusinessTypes: String)
    fun recentSearchClicked(query: String)
    fun suggestionClicked(query: String)
    fun textSearchClicked(query: String)
}
