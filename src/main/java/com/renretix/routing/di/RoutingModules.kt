package com.renretix.routing.di

import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.routing.businesslogic.legacy.LegacyDeeplinkHandler
import com.renretix.routing.businesslogic.legacy.LegacyDeeplinkViewModel
import com.renretix.routing.businesslogic.legacy.helpers.LegacyActivityDeeplinkSetup
import com.renretix.routing.businesslogic.managers.DeeplinkRouterImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The router other modules use. It reads the shared list of deep link loaders when it is built.
 */
internal val providedDependencies = module {
    single<DeeplinkRouter> {
        DeeplinkRouterImpl(get(named(RoutingDI.DEEPLINK_HANDLERS)), get())
    }
}

/**
 * The list every module adds its deep link loader to, and the legacy handler links fall back to.
 */
internal val internalDependencies = module {
    single(named(RoutingDI.DEEPLINK_HANDLERS)) { mutableListOf<Any>() }
    factory { LegacyDeeplinkHandler(get(), get()) }
}

internal val utilities = module {
    single { LegacyActivityDeeplinkSetup() }
}

internal val viewModelDependencies = module {
    factory { LegacyDeeplinkViewModel() }
}
