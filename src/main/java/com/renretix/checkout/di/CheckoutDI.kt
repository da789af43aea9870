/*
 * Sets up checkout at application start by adding its deep-link module loader to a shared handler
 * list taken from Koin, then starting Koin with the checkout modules.
 */
package com.renretix.checkout.di

import android.app.Application
import com.renretix.checkout.deeplinks.CheckoutDeeplinkModuleLoader
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.startKoinPeya
import org.koin.core.qualifier.named

class CheckoutDI {
    companion object : PeyaKoinComponent {
        /**
         * Because the list is fetched from Koin on first use, before startKoinPeya runs in init, a
         * Koin instance that provides "deeplinkHandlers" must already exist when init is first
         * called. The NONE mode does no locking, so that first access must not race.
         */
        private val deepLinkHandlers: MutableList<Any> by lazy(LazyThreadSafetyMode.NONE) {
            getKoin().get<MutableList<Any>>(named("deeplinkHandlers"))
        }

        fun init(app: Application) {
            // Each call adds a new loader, so calling init twice registers it twice.
            deepLinkHandlers.add(CheckoutDeeplinkModuleLoader())

            startKoinPeya {
                androidContext(app)
                modules(
                    listOf(
                        checkoutModule,
                        renderersModule,
                        repositoryModule,
                        fieldsValidatorsModule,
                        serviceModule
                    )
                )
            }
        }
    }
}
