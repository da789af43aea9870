/*
 * Builds the tracking attributes repository for Koin by wrapping the TrackingAttributesDataSource
 * resolved from the scope in a new TrackingAttributesRepositoryImpl.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.services.datasource.TrackingAttributesDataSource
import com.renretix.location_flows.services.repositories.TrackingAttributesRepository
import com.renretix.location_flows.services.repositories.TrackingAttributesRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackingAttributesRepositoryFactory : Function2<Scope, DefinitionParameters, TrackingAttributesRepository> {
    /**
     * RepositoriesModuleInit registers this as a factory, so each tracking handler that asks for
     * the repository gets a new one over whatever data source binding the scope provides.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TrackingAttributesRepository =
            TrackingAttributesRepositoryImpl(scope.get<TrackingAttributesDataSource>(clazz = TrackingAttributesDataSource::class,
                    qualifier = null, parameters = null))
}
