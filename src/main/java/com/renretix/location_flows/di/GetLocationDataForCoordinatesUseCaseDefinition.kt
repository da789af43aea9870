/*
 * Koin definition producing a GetLocationDataForCoordinatesUseCase; its only input is the
 * LocationCitiesRepository looked up in the given scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_core.services.repositories.LocationCitiesRepository
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetLocationDataForCoordinatesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object GetLocationDataForCoordinatesUseCaseDefinition :
    (Scope, DefinitionParameters) -> GetLocationDataForCoordinatesUseCase {
    /**
     * The lookup happens only when Koin calls invoke, so the repository must be registered before
     * the use case is first requested, not when this object loads.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetLocationDataForCoordinatesUseCase = GetLocationDataForCoordinatesUseCase(
        locationCitiesRepository = scope.get<LocationCitiesRepository>()
    )
}
