/*
 * Builds a TemporaryAddressRepositoryImpl over a TemporaryAddressLocalDataSource from Koin; each
 * invocation of the definition creates a new repository wrapping whatever data source the
 * container returns.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.services.datasource.TemporaryAddressLocalDataSource
import com.renretix.location_flows.services.repositories.TemporaryAddressRepository
import com.renretix.location_flows.services.repositories.TemporaryAddressRepositoryImpl
import org.koin.core.definition.Definition

val TemporaryAddressRepositoryDefinition: Definition<TemporaryAddressRepository> = {
    TemporaryAddressRepositoryImpl(
        get<TemporaryAddressLocalDataSource>(),
    )
}
