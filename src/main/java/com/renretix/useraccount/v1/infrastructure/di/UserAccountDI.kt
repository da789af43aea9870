/*
 * Starts Koin for the user account feature. It first adds a deep-link loader to a shared list
 * taken from Koin, then starts Koin with the application context and two modules.
 */
package com.renretix.useraccount.v1.infrastructure.di

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.startKoinPeya
import com.renretix.useraccount.deeplink.UserAccountDeepLinkModuleLoader
import com.renretix.useraccount.v2.infrastructure.di.integratedRegisterLoginModule
import org.koin.core.inject
import org.koin.core.qualifier.named

object UserAccountDI : PeyaKoinComponent {
    @JvmStatic
    fun init(application: Application) {
        // The handler list is injected lazily, so it is resolved here, before startKoinPeya runs
        // below.
        deepLinkHandlers.add(UserAccountDeepLinkModuleLoader())
        startKoinPeya {
            androidContext(application.applicationContext)
            modules(listOf(userAccountModule, integratedRegisterLoginModule))
        }
    }

    /**
     * Resolved from Koin by the named qualifier deeplinkHandlers on first access.
     */
    private val deepLinkHandlers: MutableList<Any> by inject(named("deeplinkHandlers"))
}
