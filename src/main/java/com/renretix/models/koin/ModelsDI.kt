package com.renretix.models.koin

import android.app.Application
import com.renretix.di.startKoinPeya
import org.koin.dsl.module

/**
 * The models' Koin entry: the shared singletons (session, current state, location state), the
 * data sources and repositories over them, and the utils.
 */
object ModelsDI {

    private val dataModule = module {
        DataSourceModuleConfig(this)
        RepositoryModuleConfig(this)
    }

    val modules = listOf(singletonsModules, dataModule, utilsModule)

    @JvmStatic
    fun init(app: Application) {
        startKoinPeya {
            androidContext(app)
            modules(modules)
        }
    }
}
