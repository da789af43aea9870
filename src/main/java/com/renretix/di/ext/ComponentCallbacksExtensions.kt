/*
 * Lets any ComponentCallbacks, such as an Activity, resolve dependencies from the Koin application
 * held in PeyaGlobalContext. getKoin picks the instance, and inject, get and bind all go through
 * it to its root scope. inject waits for the first read and is not synchronized.
 */
@file:JvmName("ComponentCallbacksExtKt")

package com.renretix.di.ext

import android.content.ComponentCallbacks
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.Koin
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

/**
 * Get current Koin instance from [PeyaGlobalContext]
 */
fun ComponentCallbacks.getKoin(): Koin {
    return if (this is PeyaKoinComponent) {
        // Member functions beat extensions, so after the smart cast this calls the
        // PeyaKoinComponent method rather than recursing.
        getKoin()
    } else {
        // Throws IllegalStateException when no application has been started.
        PeyaGlobalContext.get().koin
    }
}

/**
 * Simple Injection with given [ComponentCallbacks]
 */
inline fun <reified T : Any> ComponentCallbacks.inject(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { get<T>(qualifier, parameters) }

/**
 * Simple Retrieve with given [ComponentCallbacks]
 */
inline fun <reified T : Any> ComponentCallbacks.get(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T = getKoin()._scopeRegistry.rootScope.get(qualifier, parameters)

/**
 * bind with given [ComponentCallbacks]
 */
@Throws(NoBeanDefFoundException::class)
inline fun <reified S, reified P> ComponentCallbacks.bind(
    noinline parameters: ParametersDefinition? = null
): S = getKoin()._scopeRegistry.rootScope.bind<S, P>(parameters)
