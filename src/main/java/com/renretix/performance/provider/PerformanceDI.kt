/*
 * Passes the given Application to startKoinPeya as the Android context, with the performance
 * module as its only module.
 */
package com.renretix.performance.provider

import android.app.Application
import com.renretix.di.startKoinPeya
import com.renretix.performance.injection.performanceModule

class PerformanceDI {
    companion object {
        fun init(app: Application) {
            startKoinPeya {
                androidContext(app)
                modules(listOf(performanceModule))
            }
        }
    }
}
