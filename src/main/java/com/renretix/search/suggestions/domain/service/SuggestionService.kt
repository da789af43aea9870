/*
 * Declares a suspend lookup of keyword suggestions for a query within one business type.
 */
package com.renretix.search.suggestions.domain.service

import com.renretix.search.suggestions.domain.model.BusinessType
import com.renretix.search.suggestions.domain.model.Suggestion

interface SuggestionService {
    suspend fun findSuggestions(query: String, businessType: BusinessType): List<Suggestion>
}
