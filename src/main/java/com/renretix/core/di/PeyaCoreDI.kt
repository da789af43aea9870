/*
 * Starts Koin through startKoinPeya, binding the given Application as the Android context and
 * loading all five core modules in one call.
 */
package com.renretix.core.di

import android.app.Application
import com.renretix.di.startKoinPeya

public object PeyaCoreDI {

    private val modules = listOf(
        adaptersModule,
        componentSharedDependencies,
        baseSharedComponentModules,
        sharedViewModels,
        servicesModule
    )

    public fun init(app: Application) {
        startKoinPeya {
            androidContext(app)
            modules(modules)
        }
    }
}
