/*
 * Declares the Koin bindings for the order, in-progress order and flag repositories plus the flag
 * network data source. Every binding is a factory, so each injection builds a new instance. Each
 * get() is resolved by parameter type from the Koin graph when the instance is built.
 * FlagsRepository obtains its data source from the FlagNetworkDataSource binding in this same
 * module.
 */
package com.renretix.orderstatus.di.modules

import com.renretix.orderstatus.services.repositories.flag.FlagNetworkDataSource
import com.renretix.orderstatus.services.repositories.flag.FlagNetworkDataSourceImpl
import com.renretix.orderstatus.services.repositories.flag.FlagsRepository
import com.renretix.orderstatus.services.repositories.flag.FlagsRepositoryImpl
import com.renretix.orderstatus.services.repositories.order.OrderInProgressRepository
import com.renretix.orderstatus.services.repositories.order.OrderInProgressRepositoryImpl
import com.renretix.orderstatus.services.repositories.order.OrderRepository
import com.renretix.orderstatus.services.repositories.order.OrderRepositoryImpl
import org.koin.dsl.module

val repositoryModule = module {
    factory<OrderRepository> {
        // Both constructor arguments come from other bindings in the graph.
        OrderRepositoryImpl(get(), get())
    }

    factory<FlagNetworkDataSource> { FlagNetworkDataSourceImpl(get()) }

    factory<FlagsRepository> { FlagsRepositoryImpl(flagNetworkDataSource = get()) }

    factory<OrderInProgressRepository> {
        OrderInProgressRepositoryImpl(
            get(),
            get(),
        )
    }
}
