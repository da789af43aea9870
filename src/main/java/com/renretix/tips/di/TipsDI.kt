/*
 * Starts Koin through startKoinPeya with the application context and the tips and network module
 * definitions.
 */
package com.renretix.tips.di

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.startKoinPeya

object TipsDI : PeyaKoinComponent {

    fun init(application: Application) {
        startKoinPeya {
            androidContext(application.applicationContext)
            modules(listOf(tipsModule, networkModule))
        }
    }
}
