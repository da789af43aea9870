package com.renretix.challenges.delivery.di

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.startKoinPeya
import org.koin.core.module.Module

/**
 * Dependency injection entry point of the challenges module.
 */
object ChallengesDI : PeyaKoinComponent {

    /**
     * The challenges package came with no Koin definitions (nor the classes they would build), so
     * there is nothing of its own to load yet.
     */
    private val modules: List<Module> = emptyList()

    @JvmStatic
    fun init(application: Application) {
        startKoinPeya {
            androidContext(application.applicationContext)
            modules(modules)
        }
    }
}
