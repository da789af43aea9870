package com.renretix.vouchers.infrastructure.di

import android.app.Application
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.ext.getKoin
import com.renretix.di.startKoinPeya
import com.renretix.vouchers.delivery.deeplinks.VouchersDeepLinkModuleLoader
import org.koin.core.qualifier.named

/**
 * Dependency injection entry point of the vouchers module
 *
 * @property MODULE_VERSION : Constant with the vouchers module version
 */
object VouchersDI : PeyaKoinComponent {

    /**
     * Holds only a label ending in ": "; the string contains no version number itself.
     */
    const val MODULE_VERSION: String = "vouchers module version: "

    /**
     * Initialize Koin dependency injection and load the vouchers modules
     *
     * @param application Application
     */
    @JvmStatic
    fun init(application: Application) {
        // Registers the vouchers deep link loader in the shared list of deep link handlers
        application.getKoin().get<MutableList<Any>>(named("deeplinkHandlers")).add(VouchersDeepLinkModuleLoader())
        // Koin starts with the application context, which lives as long as the process, so
        // bindings keep no Activity alive.
        startKoinPeya {
            androidContext(application.applicationContext)
            modules(VouchersModule.getAll())
        }
    }

}
