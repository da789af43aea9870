/*
 * Loads recent searches for the currently selected business type by reading that type first and
 * then querying the searches repository with it.
 */
package com.renretix.search.suggestions.domain.actions

import com.renretix.search.suggestions.domain.model.RecentSearch
import com.renretix.search.suggestions.domain.service.CurrentBusinessTypeRepository
import com.renretix.search.suggestions.domain.service.RecentSearchesRepository

class GetRecentSearches(
    private val recentSearchesRepository: RecentSearchesRepository,
    private val currentBusinessTypeRepository: CurrentBusinessTypeRepository
) {
    suspend operator fun invoke(): List<RecentSearch> {
        // If no type is selected, an empty list is returned and the searches repository is never
        // queried.
        val businessType = currentBusinessTypeRepository.get()?.let { it } ?: return emptyList()
        return recentSearchesRepository.findBy(businessType)
    }
}
