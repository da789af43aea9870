/*
 * Builds a ShopListFwfLocalDataSourceImpl on top of the ShopListFwfCacheDataSource resolved from
 * the scope. The local source is registered as a factory and the cache as a single, so each new
 * local instance wraps the same cache object.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.services.datasource.shoplist.ShopListFwfLocalDataSource
import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListFwfCacheDataSource
import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListFwfLocalDataSourceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopListFwfLocalDataSourceFactory : Function2<Scope, DefinitionParameters, ShopListFwfLocalDataSource> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShopListFwfLocalDataSource = ShopListFwfLocalDataSourceImpl(scope.get<ShopListFwfCacheDataSource>())
}
