/*
 * Koin module for the rider card placeholder, built anew on each request with both arguments
 * resolved from the container.
 */
package com.renretix.chat.di.modules

import com.renretix.chat.view.ridercard.viewmodel.RiderCardPlaceholder
import org.koin.core.module.Module
import org.koin.dsl.module

/** The chat screens' texts. */
val uiModule: Module = module {
    factory { RiderCardPlaceholder(get(), get()) }
}
