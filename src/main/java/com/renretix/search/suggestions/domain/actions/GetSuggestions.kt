/*
 * Fetches suggestions for a query, scoped to the currently selected business type; both a missing
 * type and any thrown exception become an empty list.
 */
package com.renretix.search.suggestions.domain.actions

import com.renretix.search.suggestions.domain.model.Suggestion
import com.renretix.search.suggestions.domain.service.CurrentBusinessTypeRepository
import com.renretix.search.suggestions.domain.service.SuggestionService

class GetSuggestions(
    private val suggestionService: SuggestionService,
    private val currentBusinessTypeRepository: CurrentBusinessTypeRepository
) {
    suspend operator fun invoke(query: String): List<Suggestion> {
        return try {
            val businessType = currentBusinessTypeRepository.get()?.let { it } ?: return emptyList()
            suggestionService.findSuggestions(query, businessType)
        } catch (exception: Exception) {
            emptyList()
        }
    }
}
