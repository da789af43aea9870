/*
 * Supplies Koin with a GetCitiesForCountryUseCase wired to the scope's LocationCitiesRepository,
 * the same repository the other city use case definitions draw on.
 */
package com.renretix.location_flows.di

import com.renretix.location_core.services.repositories.LocationCitiesRepository
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetCitiesForCountryUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * DefinitionParameters has to appear to match Koin's definition signature but is never read, so
 * the warning is suppressed.
 */
@Suppress("UNUSED_PARAMETER")
internal object GetCitiesForCountryUseCaseDefinition : (Scope, DefinitionParameters) -> GetCitiesForCountryUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCitiesForCountryUseCase = GetCitiesForCountryUseCase(
        locationCitiesRepository = scope.get<LocationCitiesRepository>()
    )
}
