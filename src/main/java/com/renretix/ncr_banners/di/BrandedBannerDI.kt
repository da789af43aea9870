/*
 * Sets up branded-banner dependencies: init adds a deeplink module loader to the shared injected
 * handler list, then starts Koin with the banner and common provider modules bound to the
 * application.
 */
package com.renretix.ncr_banners.di

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.di.startKoinPeya
import com.renretix.ncr_banners.deeplinks.BrandedBannersDeeplinkModuleLoader
import org.koin.core.qualifier.named

class BrandedBannerDI {
    companion object : PeyaKoinComponent {

        private val deepLinkHandlers: MutableList<Any> by inject(named("deeplinkHandlers"))

        fun init(app: Application) {
            // The handler list is read here before startKoinPeya runs, so it must already be bound
            // by earlier setup.
            deepLinkHandlers.add(BrandedBannersDeeplinkModuleLoader())
            startKoinPeya {
                androidContext(app)
                modules(
                    listOf(
                        brandedBannerModule,
                        commonProviderModule
                    )
                )
            }
        }
    }
}
