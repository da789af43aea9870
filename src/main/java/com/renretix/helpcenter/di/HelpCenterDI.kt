/*
 * Starts dependency injection for the help-center feature: init adds this feature's deep-link
 * loader to a shared list taken from Koin, then starts Koin with the four feature modules.
 */
package com.renretix.helpcenter.di

import android.app.Application
import com.renretix.di.startKoinPeya
import com.renretix.helpcenter.businesslogic.deeplinks.HelpCenterDeeplinkModuleLoader
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.module.Module
import org.koin.core.qualifier.named

class HelpCenterDI {

    companion object : KoinComponent {

        private val modules: MutableList<Module> = mutableListOf(
            apiModule,
            helpCenterModule,
            repositoryModule,
            viewModelModule
        )

        /**
         * This list is resolved lazily on first access inside init, before startKoinPeya runs, so
         * a Koin instance holding this named definition must already exist.
         */
        private val deepLinkHandlers: MutableList<Any> by inject(named("deeplinkHandlers"))

        fun init(app: Application) {
            deepLinkHandlers.add(HelpCenterDeeplinkModuleLoader())

            startKoinPeya {
                androidContext(app)
                modules(modules)
            }
        }
    }
}
