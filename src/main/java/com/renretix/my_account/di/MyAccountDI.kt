/*
 * Sets up this module. It adds its deep-link loader to a shared handler list taken from Koin, then
 * starts Koin with the configuration module and the application context.
 */
package com.renretix.my_account.di

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.startKoinPeya
import com.renretix.my_account.deeplink.MyAccountDeepLinkModuleLoader
import kotlin.jvm.JvmStatic
import org.koin.core.qualifier.named

object MyAccountDI : PeyaKoinComponent {

    /**
     * The lazy block has no synchronization, and the list is resolved from the definition named
     * deeplinkHandlers on its first read, which happens in init.
     */
    private val deepLinkHandlers by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<MutableList<Any>>(named("deeplinkHandlers"))
    }

    @JvmStatic
    fun init(application: Application) {
        // This list lookup happens before startKoinPeya runs below.
        deepLinkHandlers.addAll(
            listOf(
                MyAccountDeepLinkModuleLoader()
            ),
        )
        startKoinPeya {
            androidContext(application.applicationContext)
            modules(listOf(configurationDependencies))
        }
    }
}
