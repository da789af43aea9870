/*
 * Exposes Koin lookups to Java callers as static methods, with default arguments via JvmOverloads.
 * Every lookup goes through getKoin, which reads the Koin instance from PeyaGlobalContext, so that
 * context must be started before any of them runs. inject waits until its Lazy is first read.
 */
package com.renretix.di.java

import com.renretix.di.context.PeyaGlobalContext
import org.koin.core.Koin
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

object PeyaKoinJavaComponent {
    /**
     * The lookup is handed to Koin's bind with both Java classes turned into KClass. The Throws
     * annotation lets Java callers catch NoBeanDefFoundException as a checked exception.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(NoBeanDefFoundException::class)
    fun <P : Any, S : Any> bind(
        primary: Class<P>,
        secondary: Class<S>,
        parameters: (() -> DefinitionParameters)? = null
    ): S =
        getKoin().bind(primary.kotlin, secondary.kotlin, parameters)

    @JvmStatic
    @JvmOverloads
    fun <T : Any> get(clazz: Class<T>, qualifier: Qualifier? = null, parameters: (() -> DefinitionParameters)? = null): T {
        val kotlinClass = clazz.kotlin
        return getKoin().get(kotlinClass, qualifier, parameters)
            ?: getKoin().get(kotlinClass, qualifier, parameters)
    }

    @JvmStatic
    fun getKoin(): Koin {
        // Read fresh on each call, so a restarted global context is picked up by later lookups.
        return PeyaGlobalContext.get().koin
    }

    @JvmStatic
    @JvmOverloads
    fun <T : Any> inject(
        clazz: Class<T>,
        qualifier: Qualifier? = null,
        parameters: (() -> DefinitionParameters)? = null
    ): Lazy<T> {
        // Uses Kotlin's default synchronized lazy, so resolution runs once, on the first read of
        // value. If get throws, the next read tries again.
        return lazy {
            get(clazz, qualifier, parameters)
        }
    }
}
