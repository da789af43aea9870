package com.renretix.review.di

import android.app.Application
import com.renretix.di.ext.getKoin
import com.renretix.di.startKoinPeya
import com.renretix.review.deeplinks.ReviewDeepLinkModuleLoader
import org.koin.core.qualifier.named

/**
 * The review part's entry: adds its deeplink loader to the shared handler list, then loads its Koin
 * module (the review flows, the review screen's view model and the survey repository).
 */
object ReviewDI {

    fun init(application: Application) {
        application.getKoin().get<MutableList<Any>>(named("deeplinkHandlers")).add(
            ReviewDeepLinkModuleLoader(),
        )
        startKoinPeya {
            androidContext(application)
            modules(listOf(reviewModule))
        }
    }
}
