/*
 * Supplies a GetCityByName by building GetCityByNameImpl from two repositories,
 * LocationCitiesRepository and LocationDataRepository, both looked up in the Koin scope handed to
 * invoke.
 */
package com.renretix.location_flows.di

import com.renretix.location_core.services.repositories.LocationCitiesRepository
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetCityByName
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetCityByNameImpl
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CityByNameUseCaseFactory : (Scope, DefinitionParameters) -> GetCityByName {

    /**
     * The dependencies resolve left to right, and a missing definition makes Koin's get throw
     * before the constructor runs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCityByName =
        GetCityByNameImpl(
            scope.get<LocationCitiesRepository>(),
            scope.get<LocationDataRepository>(),
        )
}
