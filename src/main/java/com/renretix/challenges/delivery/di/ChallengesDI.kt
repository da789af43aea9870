package com.renretix.challenges.delivery.di

import android.app.Application
import com.renretix.challenges.delivery.view.ChallengesViewImpl
import com.renretix.commons.flows.challenges.ChallengesView
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.startKoinPeya
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Dependency injection entry point of the challenges module.
 */
object ChallengesDI : PeyaKoinComponent {

    /**
     * The entry point other screens show (a stand-in: the module's own classes did not come with the code).
     */
    private val modules: List<Module> = listOf(module { single<ChallengesView> { ChallengesViewImpl() } })

    @JvmStatic
    fun init(application: Application) {
        startKoinPeya {
            androidContext(application.applicationContext)
            modules(modules)
        }
    }
}
