/*
 * Declares the help-center Koin bindings: the controller and the flow are singletons, so FlowImpl
 * shares the one controller, while the context wrapper, recorder, tracking handler and deep-link
 * handler are built anew on each request. Each get() is resolved from the modules loaded alongside
 * this one.
 */
package com.renretix.helpcenter.di

import com.renretix.commons.flows.helpcenter.HelpCenterFlows
import com.renretix.helpcenter.businesslogic.deeplinks.HelpCenterDeeplinkHandler
import com.renretix.helpcenter.businesslogic.managers.HelpCenterController
import com.renretix.helpcenter.businesslogic.managers.HelpCenterControllerImpl
import com.renretix.helpcenter.businesslogic.tracking.HelpCenterTrackingHandler
import com.renretix.helpcenter.commons.FlowImpl
import com.renretix.helpcenter.utils.HelpCenterContextWrapper
import com.renretix.helpcenter.utils.HelpCenterRecorder
import org.koin.dsl.module

@Suppress("MaxLineLength")
internal val helpCenterModule = module {
    // Bound to the interface type, so any get() for HelpCenterController, such as FlowImpl's,
    // resolves to this instance.
    single<HelpCenterController> {
        HelpCenterControllerImpl()
    }

    factory {
        HelpCenterContextWrapper(
            appProperties = get(),
            serviceProperties = get(),
            locationDataRepository = get()
        )
    }

    factory {
        HelpCenterRecorder(
            preferences = get()
        )
    }

    factory {
        HelpCenterTrackingHandler(
            preferences = get()
        )
    }

    single<HelpCenterFlows> {
        FlowImpl(
            helpCenterController = get()
        )
    }

    factory {
        HelpCenterDeeplinkHandler(
            preferences = get(),
            navigationUtils = get(),
        )
    }
}
