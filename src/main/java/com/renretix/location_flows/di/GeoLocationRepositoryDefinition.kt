/*
 * Builds a GeoLocationRepositoryImpl around the GeoLocationRemoteDataSource resolved from Koin,
 * creating a new repository every time Koin invokes the definition.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.services.datasource.GeoLocationRemoteDataSource
import com.renretix.location_flows.services.repositories.GeoLocationRepository
import com.renretix.location_flows.services.repositories.GeoLocationRepositoryImpl
import org.koin.core.definition.Definition

val GeoLocationRepositoryDefinition: Definition<GeoLocationRepository> = {
    GeoLocationRepositoryImpl(
        get<GeoLocationRemoteDataSource>(),
    )
}
