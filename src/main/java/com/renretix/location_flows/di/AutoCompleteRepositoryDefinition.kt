/*
 * Builds an AutoCompleteRepositoryImpl from a remote autocomplete data source and a
 * LocationDataRepository, each resolved from the Koin scope whenever the definition runs.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.services.datasource.AutoCompleteRemoteDataSource
import com.renretix.location_flows.services.repositories.AutoCompleteRepository
import com.renretix.location_flows.services.repositories.AutoCompleteRepositoryImpl
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.definition.Definition

val AutoCompleteRepositoryDefinition: Definition<AutoCompleteRepository> = {
    AutoCompleteRepositoryImpl(
        get<AutoCompleteRemoteDataSource>(),
        get<LocationDataRepository>(),
    )
}
