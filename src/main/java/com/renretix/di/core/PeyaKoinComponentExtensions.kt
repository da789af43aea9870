/*
 * Resolves dependencies for PeyaKoinComponent implementers from the root scope of whatever Koin
 * their getKoin returns, by default the one in PeyaGlobalContext. inject defers get until the Lazy
 * is first read, unsynchronized unless another mode is passed.
 */
@file:JvmName("PeyaKoinComponentKt")

package com.renretix.di.core

import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

/**
 * Simple Injection with given [PeyaKoinComponent]
 */
inline fun <reified T : Any> PeyaKoinComponent.inject(
    qualifier: Qualifier? = null,
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.NONE,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(mode) { get<T>(qualifier, parameters) }

/**
 * Always reads the root scope, whatever scopes exist.
 */
inline fun <reified T> PeyaKoinComponent.get(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T = getKoin()._scopeRegistry.rootScope.get(qualifier, parameters)

@Throws(NoBeanDefFoundException::class)
inline fun <reified S, reified P> PeyaKoinComponent.bind(
    noinline parameters: ParametersDefinition? = null
): S = getKoin()._scopeRegistry.rootScope.bind<S, P>(parameters)
