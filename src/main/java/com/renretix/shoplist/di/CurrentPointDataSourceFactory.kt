/*
 * Builds a CurrentPointDataSourceImpl for Koin by resolving its two dependencies,
 * PickUpLocalDataSource and LocationDataRepository, from the calling scope; the definition
 * parameters are not used.
 */
package com.renretix.shoplist.di

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.shoplist.services.datasource.pickup.CurrentPointDataSource
import com.renretix.shoplist.services.datasource.pickup.PickUpLocalDataSource
import com.renretix.shoplist.services.datasource.pickup.impl.CurrentPointDataSourceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CurrentPointDataSourceFactory : Function2<Scope, DefinitionParameters, CurrentPointDataSource> {
    /**
     * scope.get throws at call time if either type has no definition; because
     * PickUpLocalDataSource is registered as a single, every instance built here shares it.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CurrentPointDataSource =
        CurrentPointDataSourceImpl(
            scope.get<PickUpLocalDataSource>(),
            scope.get<LocationDataRepository>(),
        )
}
