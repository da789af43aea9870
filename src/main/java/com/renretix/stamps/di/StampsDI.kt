/*
 * Registers the stamps objects with Koin and starts Koin with the application context. factory
 * gives a new instance on each lookup, and each get() resolves a constructor argument from the
 * definitions Koin holds, so StampsApiClient needs ApiClient and ApiManager to be defined.
 */
package com.renretix.stamps.di

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.startKoinPeya
import com.renretix.stamps.businesslogic.viewmodels.StampsViewModel
import com.renretix.stamps.services.apiclient.StampsApiClient
import com.renretix.stamps.services.repositories.StampsRepository
import com.renretix.stamps.services.repositories.StampsRepositoryImpl
import com.renretix.stamps.view.adapter.StampsAdapter
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Dependency injection entry point of the stamps module.
 */
object StampsDI : PeyaKoinComponent {

    private val stampsModule = module {
        factory { StampsApiClient(get(), get()) }
        factory<StampsRepository> { StampsRepositoryImpl(get()) }
        factory { StampsAdapter() }
        // viewModel ties one StampsViewModel to its owner; androidContext() returns the
        // application context set in init.
        viewModel { StampsViewModel(androidContext(), get()) }
    }

    private val modules: List<Module> = listOf(stampsModule)

    @JvmStatic
    fun init(application: Application) {
        startKoinPeya {
            androidContext(application.applicationContext)
            modules(modules)
        }
    }
}
