/*
 * Registers the search deep link loader in the shared handler list, then starts Koin with the
 * search modules. The list must already be bound in Koin under `deeplinkHandlers` before either
 * init runs, or the lazy lookup throws.
 */
package com.renretix.search.di

import android.app.Application

import com.renretix.di.startKoinPeya
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.search.deeplink.SearchDeepLinkModuleLoader

import org.koin.core.qualifier.named
import org.koin.dsl.module

object SearchModuleDI : PeyaKoinComponent {
    /**
     * Not synchronized, so it is resolved on the first init call's thread and cached after that.
     */
    private val deepLinkHandlers: MutableList<Any> by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<MutableList<Any>>(named("deeplinkHandlers"))
    }

    @JvmStatic
    fun init(application: Application) {
        with(deepLinkHandlers) {
            // Each init call appends another loader, so calling init twice leaves duplicates in
            // the shared list.
            addAll(listOf(SearchDeepLinkModuleLoader()))
        }

        startKoinPeya {
            androidContext(application.applicationContext)
            modules(
                listOf(
                    suggestionDependencies,
                    servicesWithRemoteDependencies,
                ).map { module(moduleDeclaration = it) },
            )
        }
    }

    /**
     * Same as init, but without the remote service dependencies.
     */
    @JvmStatic
    fun initFromSampleApp(application: Application) {
        with(deepLinkHandlers) {
            addAll(listOf(SearchDeepLinkModuleLoader()))
        }
        startKoinPeya {
            androidContext(application.applicationContext)
            modules(
                listOf(
                    suggestionDependencies,
                ).map { module(moduleDeclaration = it) },
            )
        }
    }
}
