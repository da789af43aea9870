package com.renretix.launcher.di

import android.app.Application
import com.renretix.di.startKoinPeya
import com.renretix.launcher.businesslogic.managers.LauncherSupportFlagManager
import org.koin.dsl.module

/** The launcher's Koin entry: one flag manager for the whole app, so what is stored is read back. */
object LauncherDI {

    internal val launcherModule = module {
        single { LauncherSupportFlagManager() }
    }

    @JvmStatic
    fun init(application: Application) {
        startKoinPeya {
            androidContext(application.applicationContext)
            modules(listOf(launcherModule))
        }
    }
}
