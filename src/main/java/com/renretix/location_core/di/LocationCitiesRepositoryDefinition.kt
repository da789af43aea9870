/*
 * Builds a LocationCitiesRepository from a Koin scope. It is a Function2 object that can stand in
 * for a definition lambda, and it resolves the remote data source, location data repository and
 * country repository on every invoke.
 */
package com.renretix.location_core.di

import com.renretix.location_core.services.datasoruce.LocationCitiesRemoteDataSource
import com.renretix.location_core.services.repositories.CountryRepository
import com.renretix.location_core.services.repositories.LocationCitiesRepository
import com.renretix.location_core.services.repositories.LocationCitiesRepositoryImpl
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationCitiesRepositoryDefinition :
    Function2<Scope, DefinitionParameters, LocationCitiesRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LocationCitiesRepository {
        // Arguments are positional, so they must follow the constructor's parameter order; the
        // definition parameters are never read.
        return LocationCitiesRepositoryImpl(
            scope.get<LocationCitiesRemoteDataSource>(),
            scope.get<LocationDataRepository>(),
            scope.get<CountryRepository>()
        )
    }
}
