/*
 * Builds the address-form components repository for Koin. On each call it pairs the user address
 * form remote data source with the location data repository inside a new ComponentsRepositoryImpl.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.services.datasource.UserAddressFormRemoteDataSource
import com.renretix.location_flows.services.repositories.address_form.ComponentsRepository
import com.renretix.location_flows.services.repositories.address_form.ComponentsRepositoryImpl
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ComponentsRepositoryFactory : Function2<Scope, DefinitionParameters, ComponentsRepository> {
    /**
     * RepositoriesModuleInit registers this as a factory, so each injection gets a fresh
     * repository, while the two dependencies keep whatever lifetime their own bindings give them.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ComponentsRepository =
            ComponentsRepositoryImpl(scope.get<UserAddressFormRemoteDataSource>(clazz = UserAddressFormRemoteDataSource::class,
                    qualifier = null, parameters = null), scope.get<LocationDataRepository>(clazz = LocationDataRepository::class,
                    qualifier = null, parameters = null))
}
