/*
 * Sets up dependency injection for the module by calling startKoinPeya with the application
 * context and the module's Koin module list.
 */
package com.renretix.location_flows.di

import android.app.Application
import com.renretix.di.startKoinPeya

class LocationFlowsDI {

    companion object{

        /**
         * Injected classes can be resolved only after this runs, since these modules are
         * registered nowhere else.
         */
        fun init(app: Application) {
            startKoinPeya {
                androidContext(app)
                modules(
                    listOf(
                        flowsModule,
                        apiClientsModule,
                        repositoriesModule,
                        useCasesModule,
                        viewModelsModule,
                        dataSourcesModule,
                        managersModule,
                        trackingModule,
                        sharedViewModelsModule,
                        helperModule
                    )
                )
            }

        }

    }

}
