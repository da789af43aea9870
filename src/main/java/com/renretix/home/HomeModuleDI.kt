package com.renretix.home

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.startKoinPeya
import com.renretix.home.helper.SwimLaneDataManager
import com.renretix.home.helper.SwimLaneDataManagerImpl
import org.koin.dsl.module

val homeModule = module {
    factory<SwimLaneDataManager> { SwimLaneDataManagerImpl(get(), get()) }
}

object HomeModuleDI : PeyaKoinComponent {
    @JvmStatic
    fun init(app: Application) {
        startKoinPeya {
            androidContext(app)
            modules(listOf(homeModule))
        }
    }
}
