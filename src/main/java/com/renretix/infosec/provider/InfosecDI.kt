/*
 * Starts Koin for the Application with its context and one module. That module binds Infosec to
 * InfosecImpl, built from the Android context, new FileUtils and ZipUtils, and one more dependency
 * taken from the container.
 */
package com.renretix.infosec.provider

import android.app.Application
import com.renretix.di.startKoinPeya
import com.renretix.infosec.utils.FileUtils
import com.renretix.infosec.utils.Infosec
import com.renretix.infosec.utils.InfosecImpl
import com.renretix.infosec.utils.ZipUtils
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The device-integrity checks, which the Application starts.
 */
object InfosecDI {

    internal val infosecModule = module {
        // A single keeps one InfosecImpl for the container's lifetime, created when it is first
        // requested.
        single<Infosec> { InfosecImpl(androidContext(), FileUtils(), ZipUtils(), get()) }
    }

    @JvmStatic
    fun init(app: Application) {
        startKoinPeya {
            androidContext(app)
            modules(infosecModule)
        }
    }
}
