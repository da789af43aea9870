/*
 * Starts dependency setup with the application as Android context and jokerModule as the only
 * module.
 */
package com.renretix.joker.di

import android.app.Application
import com.renretix.di.startKoinPeya

class JokerDI {
    companion object {
        fun init(app: Application) {
            startKoinPeya {
                androidContext(app)
                modules(listOf(jokerModule))
            }
        }
    }
}
