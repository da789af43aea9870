/*
 * Records a query as a recent search under the currently selected business type and returns the
 * query paired with that type; unlike the read actions, a missing type is an error here.
 */
package com.renretix.search.suggestions.domain.actions

import com.renretix.search.suggestions.domain.exceptions.BusinessTypeNotFoundException
import com.renretix.search.suggestions.domain.model.RecentSearch
import com.renretix.search.suggestions.domain.model.SavedQuery
import com.renretix.search.suggestions.domain.service.CurrentBusinessTypeRepository
import com.renretix.search.suggestions.domain.service.RecentSearchesRepository

class SaveSearch(
    private val recentSearchesRepository: RecentSearchesRepository,
    private val currentBusinessTypeRepository: CurrentBusinessTypeRepository
) {
    suspend operator fun invoke(query: String): SavedQuery {
        // Throws before anything is stored, so nothing is ever saved without a type.
        val businessType = currentBusinessTypeRepository.get()?.let { it } ?: throw BusinessTypeNotFoundException()
        val recentSearch = RecentSearch(query)

        recentSearchesRepository.put(recentSearch, businessType)

        return SavedQuery(query, businessType)
    }
}
