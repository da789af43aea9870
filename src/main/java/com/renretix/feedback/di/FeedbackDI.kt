/*
 * Sets up the feedback feature's dependency graph: init adds this feature's deeplink loader to a
 * shared handler list, then starts Koin with feedbackModule.
 */
package com.renretix.feedback.di

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.ext.getKoin
import com.renretix.di.startKoinPeya
import com.renretix.feedback.deeplink.FeedbackDeepLinkModuleLoader
import org.koin.core.module.Module
import org.koin.core.qualifier.named

class FeedbackDI {
    companion object : PeyaKoinComponent {
        private val modules: List<Module> = listOf(
            feedbackModule,
        )

        /**
         * The handler list is read from Koin before startKoinPeya runs, so it must already be
         * bound, and each call to init adds another loader.
         */
        fun init(application: Application) {
            // Registers the feedback deeplinks in the shared handler list
            application.getKoin().get<MutableList<Any>>(named("deeplinkHandlers")).add(
                FeedbackDeepLinkModuleLoader(),
            )
            startKoinPeya {
                androidContext(application)
                modules(modules)
            }
        }
    }
}
