/*
 * Builds a PickUpRemoteDataSourceImpl around a PickUpApiClient taken from the calling scope.
 * Because ApiClientModule registers that client as a factory, every remote data source built here
 * receives its own new client.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.services.client.PickUpApiClient
import com.renretix.shoplist.services.datasource.pickup.PickUpRemoteDataSource
import com.renretix.shoplist.services.datasource.pickup.impl.PickUpRemoteDataSourceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PickUpRemoteDataSourceFactory : Function2<Scope, DefinitionParameters, PickUpRemoteDataSource> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): PickUpRemoteDataSource =
        PickUpRemoteDataSourceImpl(
            scope.get<PickUpApiClient>(),
        )
}
