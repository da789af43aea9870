/*
 * Starts dependency injection via startKoinPeya, giving it the application context and the
 * providedDependencies module.
 */
package com.renretix.commons.di

import android.app.Application
import com.renretix.di.startKoinPeya

class CommonsDI {
    companion object {
        fun init(app: Application) {
            startKoinPeya {
                androidContext(app)
                modules(listOf(providedDependencies))
            }
        }
    }
}
