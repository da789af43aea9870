package com.renretix.suggester.di

import android.app.Application
import com.renretix.di.startKoinPeya
import com.renretix.suggester.businesslogic.tracking.SuggesterTracking
import com.renretix.suggester.services.repositories.SuggesterRepository
import com.renretix.suggester.view.wrapper.SuggesterWrapper
import org.koin.dsl.module

/**
 * The suggester's Koin entry: the repository that asks the suggester endpoint, the wrapper that
 * debounces what is typed into it, and the tracking of shown and clicked suggestions.
 */
object SuggesterDI {

    internal val suggesterModule = module {
        factory { SuggesterRepository(get(), get(), get()) }
        // A new wrapper for each screen, so a pending lookup of one screen is not dropped by another.
        factory { SuggesterWrapper(get()) }
        factory { SuggesterTracking() }
    }

    @JvmStatic
    fun init(application: Application) {
        startKoinPeya {
            androidContext(application.applicationContext)
            modules(listOf(suggesterModule))
        }
    }
}
