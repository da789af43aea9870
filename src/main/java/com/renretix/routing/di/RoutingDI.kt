/*
 * Starts Koin for the routing module with the application context and four module lists.
 */
package com.renretix.routing.di

import android.app.Application

import com.renretix.di.startKoinPeya

class RoutingDI {
    companion object {
        /**
         * The search module looks up its shared handler list under this same qualifier string.
         */
        const val DEEPLINK_HANDLERS = "deeplinkHandlers"

        fun init(app: Application) {
            startKoinPeya {
                androidContext(app)
                modules(
                    listOf(
                        providedDependencies,
                        internalDependencies,
                        utilities,
                        viewModelDependencies,
                    ),
                )
            }
        }
    }
}
