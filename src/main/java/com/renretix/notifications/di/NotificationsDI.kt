/*
 * Registers the notification modules with the dependency container, then resolves and starts the
 * AppboyInitializer those modules supply.
 */
package com.renretix.notifications.di

import android.app.Application
import com.renretix.di.startKoinPeya
import com.renretix.di.ext.koin
import com.renretix.notifications.appboy.AppboyInitializer

class NotificationsDI {
    companion object {
        private fun initAppboy(app: Application) {
            app.koin._scopeRegistry.rootScope.get<AppboyInitializer>().init()
        }

        fun init(app: Application) {
            startKoinPeya {
                androidContext(app)
                modules(
                    listOf(
                        notificationsModule,
                        appboyModule
                    )
                )
            }

            // Runs after startKoinPeya so the root-scope lookup in initAppboy sees the modules
            // registered just above.
            initAppboy(app)
        }
    }
}
