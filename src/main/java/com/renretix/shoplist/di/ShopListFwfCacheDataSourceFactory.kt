/*
 * Creates the ShopListFwfCacheDataSource; DataSourceModule registers it as a single, so one cache
 * instance is built and shared by every local data source.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListFwfCacheDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopListFwfCacheDataSourceFactory : Function2<Scope, DefinitionParameters, ShopListFwfCacheDataSource> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShopListFwfCacheDataSource = ShopListFwfCacheDataSource()
}
