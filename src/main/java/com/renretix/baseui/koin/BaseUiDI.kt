package com.renretix.baseui.koin

import android.app.Application
import com.renretix.di.startKoinPeya

/**
 * Loads the shared UI's modules (its helpers, flows, image and webview pieces) into the app's Koin, with the
 * Application as their Android context.
 */
object BaseUiDI {
    @JvmStatic
    fun init(app: Application) {
        startKoinPeya {
            androidContext(app)
            modules(listOf(baseUiModule, flowModule, helpersModules, webviewModule))
        }
    }
}
