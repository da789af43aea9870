/*
 * Creates a PickUpLocalDataSourceImpl with no dependencies; DataSourceModule registers it as a
 * single, so Koin builds it once and every consumer shares that instance.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.services.datasource.pickup.PickUpLocalDataSource
import com.renretix.shoplist.services.datasource.pickup.impl.PickUpLocalDataSourceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PickUpLocalDataSourceFactory : Function2<Scope, DefinitionParameters, PickUpLocalDataSource> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PickUpLocalDataSource = PickUpLocalDataSourceImpl()
}
