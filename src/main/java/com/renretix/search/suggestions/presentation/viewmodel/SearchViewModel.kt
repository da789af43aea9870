/*
 * Drives a search screen by exposing LiveData for suggestions, recent searches, available business
 * types and a navigation target, each filled from coroutines that call the injected actions.
 * onViewReady selects the first business type, publishes the type list and loads recent searches.
 * Changing the business type cancels pending loads, selects the new type and then reloads recent
 * searches. Typing starts a suggestion lookup that replaces any earlier one, while an empty search
 * clears suggestions and reloads recent searches. Every launch uses an empty
 * CoroutineExceptionHandler, so a failing action leaves its LiveData unchanged.
 */
package com.renretix.search.suggestions.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renretix.search.suggestions.domain.actions.GetRecentSearches
import com.renretix.search.suggestions.domain.actions.GetSuggestions
import com.renretix.search.suggestions.domain.actions.SaveSearch
import com.renretix.search.suggestions.domain.actions.SelectBusinessType
import com.renretix.search.suggestions.domain.model.BusinessType
import com.renretix.search.suggestions.domain.model.RecentSearch
import com.renretix.search.suggestions.domain.model.Suggestion
import com.renretix.search.suggestions.presentation.EventsTracker
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchViewModel(
    private val getSuggestions: GetSuggestions,
    private val getRecentSearches: GetRecentSearches,
    private val selectBusinessType: SelectBusinessType,
    private val searchAction: SaveSearch,
    private val eventsTracker: EventsTracker
) : ViewModel() {

    private val mutableSuggestions = MutableLiveData<List<Suggestion>>()
    private val mutableRecentSearches = MutableLiveData<List<RecentSearch>>()
    private val mutableAvailableBusinessTypes = MutableLiveData<List<BusinessType>>()
    private val mutableNavigation = MutableLiveData<SearchNavigation>()

    /**
     * These two jobs are kept so cancelCurrentJobs can stop them; the coroutine launched in
     * selectBusinessType is not stored and keeps running.
     */
    private var suggestionsJob: Job? = null
    private var recentSearchesJob: Job? = null

    val navigation: LiveData<SearchNavigation> = mutableNavigation
    val availableBusinessTypes: LiveData<List<BusinessType>> get() = mutableAvailableBusinessTypes
    val recentSearches: LiveData<List<RecentSearch>> get() = mutableRecentSearches
    val suggestions: LiveData<List<Suggestion>> get() = mutableSuggestions

    private fun cancelCurrentJobs() {
        suggestionsJob?.cancel()
        recentSearchesJob?.cancel()
    }

    /**
     * Zero or one entry counts as a single type: ["a"] publishes an empty list, and ["a", "b"]
     * publishes two BusinessType values.
     */
    private fun isOnlyOneBusinessType(businessTypes: List<String>) = businessTypes.size <= 1

    private fun populateBusinessTypes(rawBusinessTypes: List<String>) {
        if (isOnlyOneBusinessType(rawBusinessTypes)) {
            setBusinessTypes(emptyList())
        } else {
            setBusinessTypes(rawBusinessTypes.map { BusinessType(it) })
        }
    }

    private fun retrieveRecentSearches() {
        // Each call overwrites recentSearchesJob without cancelling the job it held before.
        recentSearchesJob = viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            mutableRecentSearches.value = getRecentSearches()
        }
    }

    private fun selectBusinessType(rawBusinessType: String) {
        // Recent searches are fetched only after the selection returns, so if the selection
        // throws, no reload happens.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            selectBusinessType.invoke(rawBusinessType)
            retrieveRecentSearches()
        }
    }

    /**
     * An empty list selects nothing.
     */
    private fun selectFirstBusinessType(businessTypes: List<String>) {
        businessTypes.firstOrNull()?.let { rawBusinessType ->
            selectBusinessType(rawBusinessType)
        }
    }

    private fun setBusinessTypes(businessTypes: List<BusinessType>) {
        mutableAvailableBusinessTypes.value = businessTypes
    }

    private fun trackBusinessTypeChanged(rawBusinessType: String) {
        eventsTracker.businessTypeChanged(rawBusinessType)
    }

    private fun trackQueryClicked(origin: SearchOrigin, query: String) {
        when (origin) {
            SearchOrigin.SUGGESTION -> eventsTracker.suggestionClicked(query)
            SearchOrigin.RECENT_SEARCH -> eventsTracker.recentSearchClicked(query)
            SearchOrigin.TEXT -> eventsTracker.textSearchClicked(query)
        }
    }

    fun onBusinessTypeChanged(rawBusinessType: String) {
        cancelCurrentJobs()

        selectBusinessType(rawBusinessType)

        trackBusinessTypeChanged(rawBusinessType)
    }

    fun onEmptySearch() {
        cancelCurrentJobs()

        mutableSuggestions.value = emptyList()

        retrieveRecentSearches()
    }

    /**
     * The save runs in a coroutine, but tracking runs at once, so the click is tracked even if
     * saving fails.
     */
    fun onQueryCLicked(query: String, origin: SearchOrigin) {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val savedQuery = searchAction.invoke(query)
            // The navigation target uses the query and business type returned by the save, not the
            // raw query argument.
            mutableNavigation.value =
                SearchNavigation.GoToShopList(savedQuery.query, savedQuery.businessType)
        }
        trackQueryClicked(origin, query)
    }

    fun onQueryChanged(newQuery: String) {
        // An empty query returns without cancelling suggestionsJob, because clearing suggestions
        // is left to onEmptySearch.
        if (newQuery.isEmpty()) {
            return
        }

        // Cancelling first stops an older, slower lookup from overwriting the suggestions for the
        // newer query.
        suggestionsJob?.cancel()
        suggestionsJob = viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            mutableSuggestions.value = findSuggestions(newQuery)
        }
    }

    /**
     * With a non-empty list, recent searches are requested twice: once here and once after the
     * selection coroutine finishes.
     */
    fun onViewReady(businessTypes: List<String>) {
        selectFirstBusinessType(businessTypes)
        populateBusinessTypes(businessTypes)
        retrieveRecentSearches()
    }

    internal suspend fun findSuggestions(newQuery: String): List<Suggestion> {
        return getSuggestions.invoke(newQuery)
    }

    /**
     * Only one destination exists, and it carries the saved query and its business type.
     */
    sealed class SearchNavigation {
        data class GoToShopList(val query: String, val businessType: BusinessType) : SearchNavigation()
    }
}
