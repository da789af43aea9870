package com.renretix.courier.di

import android.app.Application
import android.content.Context
import com.renretix.commons.flows.courier.CourierFlows
import com.renretix.courier.businesslogic.handlers.navigation.CourierFlowHandler
import com.renretix.courier.businesslogic.handlers.webnavigation.CourierWebFormNavigation
import com.renretix.courier.businesslogic.handlers.webnavigation.CourierWebFormNavigationImpl
import com.renretix.courier.businesslogic.handlers.webtracking.CourierWebFormInterface
import com.renretix.courier.businesslogic.handlers.webtracking.CourierWebFormInterfaceImpl
import com.renretix.courier.businesslogic.tracking.MWebTrackingHandler
import com.renretix.courier.businesslogic.viewmodels.CourierWebFormViewModel
import com.renretix.courier.commons.FlowImpl
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.startKoinPeya
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Dependency injection entry point of the courier module.
 */
object CourierDI : PeyaKoinComponent {

    private val courierModule = module {
        // One handler: it keeps whether the form is open and whether it is to open after a login.
        single { CourierFlowHandler(get(), get()) }
        single<CourierFlows> { FlowImpl(get()) }
        factory { MWebTrackingHandler() }
        factory<CourierWebFormInterface> { CourierWebFormInterfaceImpl(get(), get()) }
        // Built with the form's activity, which starts the order status screen.
        factory<CourierWebFormNavigation> { (context: Context) -> CourierWebFormNavigationImpl(context, get()) }
        viewModel { CourierWebFormViewModel(get(), get(), get(), get(), get()) }
    }

    private val modules: List<Module> = listOf(courierModule)

    @JvmStatic
    fun init(application: Application) {
        startKoinPeya {
            androidContext(application.applicationContext)
            modules(modules)
        }
    }
}
