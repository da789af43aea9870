/*
 * Starts dependency injection for an Application through startKoinPeya, binding its context and
 * loading the modules that getModules() returns.
 */
package com.renretix.groceries_and_shops_commons.di

import android.app.Application
import com.renretix.di.startKoinPeya

class DetailDI {
    companion object {
        fun start(application: Application) {
            startKoinPeya {
                androidContext(application)
                modules(getModules())
            }
        }
    }
}
