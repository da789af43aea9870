/*
 * Turns the callback-based SuggesterWrapper into a suspend call. findSuggestions passes the query
 * and the business type string to onTextChanged, ignores the callback's first argument, and
 * resumes with each keyword wrapped as a Suggestion.
 */
package com.renretix.search.suggestions.infrastructure

import com.renretix.search.suggestions.domain.model.BusinessType
import com.renretix.search.suggestions.domain.model.Suggestion
import com.renretix.search.suggestions.domain.service.SuggestionService
import com.renretix.suggester.view.wrapper.SuggesterWrapper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RemoteSuggestionService(
    private val suggestionWrapper: SuggesterWrapper
) : SuggestionService {

    override suspend fun findSuggestions(query: String, businessType: BusinessType): List<Suggestion> {
        // A continuation from suspendCoroutine can be resumed only once, so a second callback for
        // the same query would throw.
        return suspendCoroutine { continuation ->
            suggestionWrapper.onTextChanged(
                query,
                businessType.type
            ) { _, keywords ->
                continuation.resume(keywords.map { Suggestion(it.keyword) })
            }
        }
    }
}
