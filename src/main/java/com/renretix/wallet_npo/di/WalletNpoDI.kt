/*
 * Adds this feature's deep-link loader to a shared handler list taken from an already running Koin
 * container, then starts Koin with this feature's modules.
 */
package com.renretix.wallet_npo.di

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.ext.getKoin
import com.renretix.di.startKoinPeya
import com.renretix.wallet_npo.deeplinks.WalletNpoDeepLinkModuleLoader
import org.koin.core.qualifier.named

class WalletNpoDI {

    companion object : PeyaKoinComponent {

        fun init(app: Application) {
            // Needs a mutable list bound under this name before init runs. Each call appends a new
            // loader.
            val deepLinkHandlers: MutableList<Any> = app.getKoin().get(named("deeplinkHandlers"))
            deepLinkHandlers.add(WalletNpoDeepLinkModuleLoader())
            startKoinPeya {
                androidContext(app)
                modules(WalletNpoModules.getAll())
            }
        }
    }
}
