package com.renretix.fwf.di

import android.app.Application
import com.renretix.di.ext.koin
import com.renretix.di.startKoinPeya
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.executor.FwfExecutorImpl
import com.renretix.fwf.businesslogic.managers.FwfManagerImpl
import com.renretix.fwf.businesslogic.managers.FwfManagerInterface
import org.koin.dsl.module

/**
 * The feature flags: the executor that asks for flags and the manager of the FunWithFlags
 * instance and its user, which is set up here (after tracking, whose Google client id it sends).
 */
object FwfDI {

    internal val fwfModule = module {
        single<FwfExecutor> { FwfExecutorImpl() }
        single<FwfManagerInterface> { FwfManagerImpl(get(), get(), get(), get()) }
    }

    @JvmStatic
    fun init(app: Application) {
        startKoinPeya {
            androidContext(app)
            modules(fwfModule)
        }
        app.koin.get<FwfManagerInterface>().init(app)
    }
}
