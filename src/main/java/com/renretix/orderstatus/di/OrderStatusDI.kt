/*
 * Registers the order-status component types with the shared ComponentTypeProvider, then starts
 * Koin with this feature's modules, then registers silent push handling through a handler resolved
 * from Koin. The companion object holds all of it, so callers use OrderStatusDI.init(app) once
 * with the Application. The order inside init matters: the push handler is looked up only after
 * the modules have been passed to Koin.
 */
package com.renretix.orderstatus.di

import android.app.Application
import com.renretix.core.backendframework.ui.manager.ComponentTypeProvider
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.di.startKoinPeya
import com.renretix.orderstatus.businesslogic.handlers.pushnotification.SilentPushNotificationHandler
import com.renretix.orderstatus.component.OrderStatusComponentTypes
import com.renretix.orderstatus.component.orderStatusComponents
import com.renretix.orderstatus.di.modules.appModule
import com.renretix.orderstatus.di.modules.repositoryModule
import com.renretix.orderstatus.di.modules.viewModelModule
import org.koin.android.ext.android.getKoin

class OrderStatusDI {
    companion object : PeyaKoinComponent {
        private val componentTypeProvider: ComponentTypeProvider by inject()

        /**
         * Repository, view-model, app and component definitions that startKoinPeya loads in init;
         * the list is read when init runs.
         */
        internal val modules = mutableListOf(
            repositoryModule,
            viewModelModule,
            appModule,

            orderStatusComponents,
        )

        private fun registerSilentPushNotification(app: Application) {
            // Looks up the handler through the Application's Koin instance, so the handler needs a
            // binding in a loaded module.
            app.getKoin().get<SilentPushNotificationHandler>().registerSilentPush()
        }

        fun init(app: Application) {
            // Adds every OrderStatusComponentTypes entry to the provider before the Koin modules
            // start.
            componentTypeProvider.addTypes(OrderStatusComponentTypes.values().toList())

            startKoinPeya {
                androidContext(app)
                modules(modules)
            }

            registerSilentPushNotification(app)
        }
    }
}
