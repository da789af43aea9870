/*
 * Koin definitions that bind the help center data source and repository interfaces to their
 * implementations.
 */
package com.renretix.helpcenter.di

import com.renretix.helpcenter.services.repositories.HelpCenterDataSource
import com.renretix.helpcenter.services.repositories.HelpCenterDataSourceImpl
import com.renretix.helpcenter.services.repositories.HelpCenterRepository
import com.renretix.helpcenter.services.repositories.HelpCenterRepositoryImpl
import org.koin.dsl.module

val repositoryModule = module {
    // Factory scope builds a new data source on every resolution, and both constructor arguments
    // are resolved from the Koin container by type.
    factory<HelpCenterDataSource> { HelpCenterDataSourceImpl(get(), get()) }
    // Also a factory, so each repository gets its own freshly built data source.
    factory<HelpCenterRepository> { HelpCenterRepositoryImpl(helpCenterDataSource = get()) }
}
