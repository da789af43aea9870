/*
 * Creates Retrofit service instances from a configuration that the generator builds for the given
 * caller, and passes on the errors that caller declares.
 */
package com.renretix.servicecore.internal.implementations

import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.utils.Generator
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass

internal class ApiClientImpl(private val generator: Generator) : ApiClient {

    /**
     * A new Retrofit instance is built on every create call, so the services share no Retrofit
     * object.
     */
    override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T =
        generator.provideRetrofit(caller).build().create(service.java)

    override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = generator.getKnownErrors(caller)
}
