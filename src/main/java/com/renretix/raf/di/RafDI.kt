/*
 * Adds a deep link loader to the shared handler list, then starts Koin with the application
 * context and the modules in RafModule.all.
 */
package com.renretix.raf.di

import android.app.Application

import com.renretix.di.startKoinPeya
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.raf.delivery.deeplinks.RafDeepLinkModuleLoader

import org.koin.core.qualifier.named

/**
 * Init Koin of RAF Module
 */
object RafDI : PeyaKoinComponent {
    const val MODULE_VERSION: String = "raf module version: 0.3.0"
    /**
     * Looked up on first use, without synchronization, as the list registered under the
     * deeplinkHandlers name.
     */
    private val deepLinkHandlers by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<MutableList<Any>>(named("deeplinkHandlers"))
    }

    @JvmStatic
    fun init(application: Application) {
        // Each call to init adds one more loader to the list.
        deepLinkHandlers.add(RafDeepLinkModuleLoader())
        startKoinPeya {
            androidContext(application.applicationContext)
            modules(RafModule.all)
        }
    }
}
