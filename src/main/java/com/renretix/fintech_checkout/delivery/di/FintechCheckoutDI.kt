/*
 * Wires the fintech checkout feature into dependency injection at startup: it adds the deeplink
 * module loader to a shared handler list, then loads this feature's Koin modules.
 */
package com.renretix.fintech_checkout.delivery.di

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.ext.koin
import com.renretix.di.startKoinPeya
import com.renretix.fintech_checkout.delivery.deeplinks.FintechCheckoutDeeplinkModuleLoader
import org.koin.core.qualifier.named

class FintechCheckoutDI {

    companion object : PeyaKoinComponent {
        /**
         * Call once per process: the named list lookup runs before startKoinPeya, so it must
         * already be resolvable from app.koin's root scope, and each call appends another loader.
         */
        fun init(
            app: Application
        ) {
            // Register this module's deeplink loader in the shared handler list
            app
                .koin
                ._scopeRegistry
                .rootScope
                .get<MutableList<Any>>(named("deeplinkHandlers"))
                .add(FintechCheckoutDeeplinkModuleLoader())

            startKoinPeya {
                androidContext(app)
                modules(FintechCheckoutModules.all)
            }
        }
    }
}
