/*
 * Starts the dependency container with the Application as Android context and loads the order UI
 * modules.
 */
package com.renretix.orderui.di

import android.app.Application
import com.renretix.di.startKoinPeya

object OrderDI {

    private val modules = listOf(uiComponentModule)

    fun init(application: Application) {
        startKoinPeya {
            androidContext(application)
            modules(modules)
        }
    }
}
