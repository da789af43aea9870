package com.renretix.servicecore.koin

import android.app.Application
import com.renretix.di.startKoinPeya

/**
 * The service clients of servicecore: the app init client and the call runner with its error
 * mapper. The network graph itself (networkModule) is loaded with the app's modules.
 */
object ServicesDI {
    @JvmStatic
    fun init(app: Application) {
        startKoinPeya {
            androidContext(app)
            modules(listOf(apiClient, apiManager, legacyConnection))
        }
    }
}
