/*
 * Adds the wallet deep-link module loader to the shared deeplinkHandlers list, then starts Koin
 * with the application context and all wallet modules.
 */
package com.renretix.wallet.delivery.di

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.ext.getKoin
import com.renretix.di.startKoinPeya
import com.renretix.wallet.delivery.deeplinks.WalletDeepLinkModuleLoader
import org.koin.core.qualifier.named

class WalletDI {
    companion object : PeyaKoinComponent {
        fun init(app: Application) {
            // The deeplinkHandlers list must already resolve through app.getKoin() when init runs,
            // because this happens before startKoinPeya is called.
            app.getKoin().get<MutableList<Any>>(named("deeplinkHandlers")).add(
                WalletDeepLinkModuleLoader()
            )
            startKoinPeya {
                androidContext(app)
                modules(WalletModules.all)
            }
        }
    }
}
