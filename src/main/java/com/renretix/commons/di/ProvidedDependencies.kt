/*
 * Registers a named factory that calls getAppboySupportedDeeplinks again on every injection
 * request.
 */
package com.renretix.commons.di

import com.renretix.commons.deeplinks.getAppboySupportedDeeplinks
import org.koin.core.qualifier.named
import org.koin.dsl.module

val providedDependencies = module {
    factory(named("appboysupportedDeeplinks")) { getAppboySupportedDeeplinks() }
}
