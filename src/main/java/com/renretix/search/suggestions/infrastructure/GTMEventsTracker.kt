/*
 * Reports search interactions to the shared TrackingManager. Each public method builds a property
 * map and hands it to track, which creates, fills and sends one event in a single chain. The three
 * click methods send the same action and differ only in the search type value, which tells a
 * search button click, an autocomplete pick and a recent-search pick apart.
 */
package com.renretix.search.suggestions.infrastructure

import com.renretix.search.suggestions.presentation.EventsTracker
import com.renretix.tracking.TrackingManager

class GTMEventsTracker : EventsTracker {

    override fun textSearchClicked(query: String) {
        track(
            Events.SEARCH_CLICKED,
            mapOf(
                Attributes.ACTION to Values.PERFORM_SEARCH,
                Attributes.SEARCH_TYPE to "search_button",
                Attributes.QUERY to query
            )
        )
    }

    override fun suggestionClicked(query: String) {
        track(
            Events.SEARCH_CLICKED,
            mapOf(
                Attributes.ACTION to Values.PERFORM_SEARCH,
                Attributes.SEARCH_TYPE to "search_autocomplete",
                Attributes.QUERY to query
            )
        )
    }

    override fun recentSearchClicked(query: String) {
        track(
            Events.SEARCH_CLICKED,
            mapOf(
                Attributes.ACTION to Values.PERFORM_SEARCH,
                Attributes.SEARCH_TYPE to "search_recent",
                Attributes.QUERY to query
            )
        )
    }

    /**
     * Tab changes reuse the click event name, so consumers can tell them apart only by the
     * change-tab action. They carry the business type string in place of a search type and query.
     */
    override fun businessTypeChanged(rawBusinessTypes: String) {
        track(
            Events.SEARCH_CLICKED,
            mapOf(
                Attributes.ACTION to Values.CHANGE_TAB,
                Attributes.BUSINESS_TYPE to rawBusinessTypes
            )
        )
    }

    private fun track(eventName: String, properties: Map<String, String>) {
        TrackingManager.createEvent(eventName)
            .addProperties(properties)
            .send()
    }

    object Events {
        const val SEARCH_CLICKED = "home_search.clicked"
    }

    object Attributes {
        const val ACTION = "action"
        const val SEARCH_TYPE = "searchType"
        const val QUERY = "query"
        const val BUSINESS_TYPE = "businessType"
    }

    object Values {
        const val PERFORM_SEARCH = "perform_search"
        const val CHANGE_TAB = "change_tab"
    }
}
