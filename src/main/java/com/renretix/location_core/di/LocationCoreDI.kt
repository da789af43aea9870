/*
 * Starts dependency injection for location core through startKoinPeya, with the Application as
 * Android context and eight module definitions registered.
 */
package com.renretix.location_core.di

import android.app.Application
import com.renretix.di.startKoinPeya

class LocationCoreDI {

    companion object {
        fun init(app: Application) {
            startKoinPeya {
                androidContext(app)
                modules(listOf(apiClientsModule, repositoriesModule, useCasesModule, dataSourcesModule, managersModule, trackingModule, actionsModule, processorsModule))
            }
        }
    }
}
