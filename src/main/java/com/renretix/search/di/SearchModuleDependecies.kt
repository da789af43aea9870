/*
 * Koin definitions for the search feature, written as two `Module.() -> Unit` lambdas that a
 * caller applies when building its modules. The first registers the use cases, events tracker,
 * view model, deep-link classes, clock and business-type store. The second registers the
 * suggestion service and recent-searches repository, whose sources come from
 * `ExternalDependencies`. Every `get()` is resolved by type from the loaded graph when an instance
 * is requested, so definitions in the two lambdas can depend on each other.
 */
package com.renretix.search.di

import com.renretix.search.deeplink.SearchDeepLinkHandler
import com.renretix.search.suggestions.domain.actions.GetRecentSearches
import com.renretix.search.suggestions.domain.actions.GetSuggestions
import com.renretix.search.suggestions.domain.actions.SaveSearch
import com.renretix.search.suggestions.domain.actions.SelectBusinessType
import com.renretix.search.di.ExternalDependencies.getRecentSearchesDatabase
import com.renretix.search.di.ExternalDependencies.getSuggesterWrapper
import com.renretix.search.suggestions.domain.service.CurrentBusinessTypeRepository
import com.renretix.search.suggestions.domain.service.RecentSearchesRepository
import com.renretix.search.suggestions.domain.service.SuggestionService
import com.renretix.search.suggestions.infrastructure.LocalRecentSearchesRepository
import com.renretix.search.suggestions.infrastructure.RemoteSuggestionService
import com.renretix.search.suggestions.infrastructure.AndroidClock
import com.renretix.search.suggestions.infrastructure.Clock
import com.renretix.search.suggestions.infrastructure.GTMEventsTracker
import com.renretix.search.suggestions.infrastructure.InMemoryCurrentBusinessTypeRepository
import com.renretix.search.suggestions.presentation.EventsTracker
import com.renretix.search.suggestions.presentation.view.DeeplinkNavigator
import com.renretix.search.suggestions.presentation.viewmodel.SearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

@JvmField
public val suggestionDependencies: Module.() -> Unit = {
  factory { GetSuggestions(get(), get()) }
  factory { GetRecentSearches(get(), get()) }
  factory { SelectBusinessType(get()) }
  factory { SaveSearch(get(), get()) }
  factory<EventsTracker> { GTMEventsTracker() }
  viewModel { SearchViewModel(get(), get(), get(), get(), get()) }
  factory { SearchDeepLinkHandler() }
  factory<Clock> { AndroidClock() }
  // The selected business type is shared across the whole search flow
  single<CurrentBusinessTypeRepository> { InMemoryCurrentBusinessTypeRepository() }
  factory { DeeplinkNavigator(get()) }
}

/**
 * The services that reach outside this module: the suggester for suggestions and the app's
 * recent-searches table, each found in the app's graph (see ExternalDependencies).
 */
@JvmField
public val servicesWithRemoteDependencies: Module.() -> Unit = {
  factory<SuggestionService> { RemoteSuggestionService(getSuggesterWrapper()) }
  factory<RecentSearchesRepository> { LocalRecentSearchesRepository(getRecentSearchesDatabase(), get(), get()) }
}
