/*
 * Builds the autocomplete view model for Koin. It resolves eight collaborators from the scope,
 * from the place-information and address-lookup use cases to the event bus, the search manager and
 * the location data repository, and hands them by position to the AutoCompleteViewModel
 * constructor.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.bus.LocationEventBus
import com.renretix.location_flows.businesslogic.managers.SearchManager
import com.renretix.location_flows.businesslogic.tracking.handlers.AutoCompleteTracking
import com.renretix.location_flows.businesslogic.usecases.CheckIfPlaceSelectedIsValid
import com.renretix.location_flows.businesslogic.usecases.address.GetAddressById
import com.renretix.location_flows.businesslogic.usecases.address.GetRecentlySearchedAddressById
import com.renretix.location_flows.businesslogic.usecases.autocomplete.GetPlaceInformationUseCase
import com.renretix.location_flows.businesslogic.viewmodels.autocomplete.AutoCompleteViewModel
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * SharedViewModelsModuleInit registers this object as a factory and flags it as a view model, so
 * Koin builds the instance and Android's ViewModel handling decides how long it lives.
 */
internal object AutoCompleteViewModelFactory : Function2<Scope, DefinitionParameters, AutoCompleteViewModel> {
    /**
     * The parameters argument is never read, so values passed at injection time cannot reach the
     * view model. Every dependency comes from the scope with no qualifier, and a lookup that finds
     * no binding throws before the view model is built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AutoCompleteViewModel = AutoCompleteViewModel(scope.get<GetPlaceInformationUseCase>(clazz =
            GetPlaceInformationUseCase::class, qualifier = null, parameters = null), scope.get<AutoCompleteTracking>(clazz =
            AutoCompleteTracking::class, qualifier = null, parameters = null), scope.get<GetAddressById>(clazz = GetAddressById::class,
            qualifier = null, parameters = null), scope.get<GetRecentlySearchedAddressById>(clazz = GetRecentlySearchedAddressById::class,
            qualifier = null, parameters = null), scope.get<CheckIfPlaceSelectedIsValid>(clazz = CheckIfPlaceSelectedIsValid::class,
            qualifier = null, parameters = null), scope.get<LocationEventBus>(clazz = LocationEventBus::class, qualifier = null, parameters
            = null), scope.get<SearchManager>(clazz = SearchManager::class, qualifier = null, parameters = null), scope.get<LocationDataRepository>(clazz =
            LocationDataRepository::class, qualifier = null, parameters = null))
}
