/*
 * Defines the autocomplete tracking steps. Three methods record the loaded, response and returned
 * events, and a suspend method raises a stored autocomplete counter.
 */
package com.renretix.location_flows.businesslogic.tracking.handlers

import com.renretix.location_flows.view.uimodels.autocomplete.AutoCompleteAvailableOptions

interface AutoCompleteTracking {
    /**
     * Suspends because the implementation updates a repository value and sends no event.
     */
    suspend fun incrementAutocompleteQuantityValue()

    fun trackLoaded(origin: String, availableOptions: List<AutoCompleteAvailableOptions>)

    fun trackResponse(userInput: String, queryResultQuantity: Int)

    fun trackReturned(
        origin: String,
        query: String,
        resultQuantities: Int,
        availableOptions: List<AutoCompleteAvailableOptions>
    )
}
