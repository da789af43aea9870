package com.renretix.paymentui.di.koin

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.startKoinPeya
import com.renretix.paymentui.deeplinks.PaymentDeeplinkModuleLoader
import org.koin.core.qualifier.named

/**
 * The payment UI's Koin entry: registers its deep-link loader and loads [paymentUIModule].
 */
object PaymentUIDI : PeyaKoinComponent {

    fun init(app: Application) {
        getKoin().get<MutableList<Any>>(named("deeplinkHandlers")).add(PaymentDeeplinkModuleLoader())
        startKoinPeya {
            androidContext(app)
            modules(listOf(paymentUIModule))
        }
    }
}
