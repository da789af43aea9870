/*
 * Collects the detail feature's Koin modules into one list, and DetailDI.start passes them to
 * startKoinPeya with the Application as Android context.
 */
package com.renretix.detail.di

import android.app.Application
import com.renretix.di.startKoinPeya
import org.koin.core.module.Module

val modules: List<Module> = listOf(
    repositoryModule,
    utilsModule,
    uiComponentModule,
    viewModelModule,
    managerModule,
    flowsModule,
    dataSourceModule,
    useCasesModule,
    sharedRepositoryModule,
    sharedPreferencesStorageModule
)

class DetailDI {
    companion object {
        fun start(application: Application) {
            startKoinPeya {
                // Koin definitions that call androidContext() depend on this registration.
                androidContext(application)
                modules(modules)
            }
        }
    }
}
