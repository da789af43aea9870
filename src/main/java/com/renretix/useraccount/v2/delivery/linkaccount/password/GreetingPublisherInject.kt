/*
 * Adapts a Koin lookup of GreetingPublisher to a Function0, so a caller can defer resolution until
 * it first calls invoke.
 */
package com.renretix.useraccount.v2.delivery.linkaccount.password

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.useraccount.v2.delivery.greeting.GreetingPublisher
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves a [GreetingPublisher] from the root Koin scope. */
class GreetingPublisherInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<GreetingPublisher> {
    /**
     * The qualifier and parameters are passed through unchanged; each call repeats the lookup
     * rather than caching a result.
     */
    override fun invoke(): GreetingPublisher =
        callbacks.getKoin()._scopeRegistry.rootScope.get(GreetingPublisher::class, qualifier, parameters)
}
