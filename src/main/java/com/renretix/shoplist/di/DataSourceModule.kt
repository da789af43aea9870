/*
 * Registers the shop-list and pickup data sources in a Koin module, handing construction to their
 * factory objects.
 */
package com.renretix.shoplist.di

import org.koin.core.module.Module

internal object DataSourceModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.factory { PickUpRemoteDataSourceFactory(this, it) }
        // A single, so each ShopListFwfLocalDataSource built by the next factory receives the same
        // cache; the PickUpLocalDataSource single is likewise shared.
        module.single { ShopListFwfCacheDataSourceFactory.invoke(this, it) }
        module.factory { ShopListFwfLocalDataSourceFactory.invoke(this, it) }
        module.single { PickUpLocalDataSourceFactory.invoke(this, it) }
        module.factory { PartnerPointDataSourceFactory(this, it) }
        module.factory { CurrentPointDataSourceFactory(this, it) }
    }
}
