package com.renretix.koin

import com.renretix.auth.LegacyAuthService
import com.renretix.useraccount.v1.domain.model.UserRegistry
import org.koin.core.module.Module

/**
 * The app's own implementations of types the libraries bind by default. PeyaDI loads these after
 * every library, so each one replaces the library's definition.
 */
val overrideDefaultImplementationsModule: Module.() -> Unit = {
    // The legacy auth service registers users instead of the account library's network registry.
    factory<UserRegistry>(override = true) { LegacyAuthService(get()) }
}
