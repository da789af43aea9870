/*
 * Builds a GetAreasForCityUseCase for Koin from the LocationCitiesRepository found in the
 * resolving scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_core.services.repositories.LocationCitiesRepository
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetAreasForCityUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object GetAreasForCityUseCaseDefinition : (Scope, DefinitionParameters) -> GetAreasForCityUseCase {
    /**
     * The object itself is the definition function, so Koin can take it in place of a lambda; the
     * lookup fails if no LocationCitiesRepository can be resolved.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAreasForCityUseCase = GetAreasForCityUseCase(
        locationCitiesRepository = scope.get<LocationCitiesRepository>()
    )
}
