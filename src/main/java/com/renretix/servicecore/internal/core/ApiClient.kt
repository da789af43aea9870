package com.renretix.servicecore.internal.core

import com.renretix.servicecore.internal.annotations.Errors
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass

/**
 * Builds the Retrofit implementation of a service interface. [caller] is the service method about
 * to be called: its annotations (ServiceInfo, ParseVersion, CacheInfo, Timeout) set the base URL,
 * the parse version, the cache and the timeouts.
 */
interface ApiClient {
    fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T
    fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors?
}
