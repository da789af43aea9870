/*
 * Koin definition that creates a GetCityByCountryAndCityId around the LocationCitiesRepository
 * resolved from the scope passed in.
 */
package com.renretix.location_flows.di

import com.renretix.location_core.services.repositories.LocationCitiesRepository
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetCityByCountryAndCityId
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object GetCityByCountryAndCityIdDefinition : (Scope, DefinitionParameters) -> GetCityByCountryAndCityId {
    /**
     * A new instance is built on every invocation; whether Koin reuses it depends on how this
     * definition is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCityByCountryAndCityId = GetCityByCountryAndCityId(
        locationCitiesRepository = scope.get<LocationCitiesRepository>()
    )
}
