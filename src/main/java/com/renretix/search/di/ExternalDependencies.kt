/*
 * Scope extensions that fetch the recent-searches repository and the suggester wrapper from Koin,
 * so module declarations reach these external dependencies in one place.
 */
package com.renretix.search.di

import com.renretix.servicecore.repositories.RecentlySearchRepository
import com.renretix.suggester.view.wrapper.SuggesterWrapper

import org.koin.core.scope.Scope

internal object ExternalDependencies {
    fun Scope.getRecentSearchesDatabase() = get<RecentlySearchRepository>()
    fun Scope.getSuggesterWrapper() = get<SuggesterWrapper>()
}
