/*
 * Koin definition creating a GetStreetTypesForCountryUseCase on top of the scope's
 * LocationCitiesRepository.
 */
package com.renretix.location_flows.di

import com.renretix.location_core.services.repositories.LocationCitiesRepository
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetStreetTypesForCountryUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object GetStreetTypesForCountryUseCaseDefinition : (Scope, DefinitionParameters) -> GetStreetTypesForCountryUseCase {
    /**
     * The use case class is constructed directly, with no interface in between, so consumers
     * request GetStreetTypesForCountryUseCase by its concrete type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetStreetTypesForCountryUseCase = GetStreetTypesForCountryUseCase(
        locationCitiesRepository = scope.get<LocationCitiesRepository>()
    )
}
