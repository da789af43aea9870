package com.renretix.servicecore.koin

import android.app.Application
import com.renretix.di.startKoinPeya
import com.renretix.servicecore.internal.localstorage.Preferences

/**
 * The service clients of servicecore: the app init client and the call runner with its error
 * mapper. The network graph itself (networkModule) is loaded with the app's modules.
 */
object ServicesDI {
    @JvmStatic
    fun init(app: Application) {
        // the stored session and marketing values, opened before any service reads them
        Preferences.init(app)
        startKoinPeya {
            androidContext(app)
            modules(listOf(apiClient, apiManager, legacyConnection))
        }
    }
}
