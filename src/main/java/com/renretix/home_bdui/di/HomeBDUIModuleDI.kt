/*
 * Wires the home feature into dependency injection. init looks up the shared ComponentTypeProvider
 * and the named list of deeplink loaders from the application's Koin container. It appends this
 * feature's loader and every HomeComponentsType, then starts the home module.
 */
package com.renretix.home_bdui.di

import android.app.Application
import com.renretix.core.backendframework.ui.manager.ComponentTypeProvider
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.ext.getKoin
import com.renretix.di.startKoinPeya
import com.renretix.home_bdui.businesslogic.entities.HomeComponentsType
import org.koin.core.qualifier.named

class HomeBDUIModuleDI {
    companion object : PeyaKoinComponent {

        // Registers the home component types and deeplink loader in the app's Koin, then loads the home module.
        @JvmStatic
        fun init(application: Application) {
            // Koin's get throws if no definition is found, so the ComponentTypeProvider and the
            // named loader list must already be registered before init runs.
            val provider = application.getKoin().get<ComponentTypeProvider>()
            application.getKoin().get<MutableList<DeeplinkModuleLoader>>(named("deeplinkHandlers")).add(HomeBDUIDeeplinkModuleLoader())
            // values() registers every HomeComponentsType constant, not just the trade type used
            // by the deeplink handler.
            provider.addTypes(HomeComponentsType.values().toList())
            startKoinPeya {
                androidContext(application)
                modules(getHomeModule())
            }
        }
    }
}
