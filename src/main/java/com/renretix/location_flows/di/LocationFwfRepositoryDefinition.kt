/*
 * Builds LocationFwfRepositoryImpl from a local data source and a LocationFwfManager; because the
 * manager is registered as a factory, each repository built here gets its own manager instance.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.services.datasource.LocationFwfLocalDataSource
import com.renretix.location_flows.services.fwf.LocationFwfManager
import com.renretix.location_flows.services.repositories.LocationFwfRepository
import com.renretix.location_flows.services.repositories.LocationFwfRepositoryImpl
import org.koin.core.definition.Definition

val LocationFwfRepositoryDefinition: Definition<LocationFwfRepository> = {
    LocationFwfRepositoryImpl(
        get<LocationFwfLocalDataSource>(),
        get<LocationFwfManager>(),
    )
}
