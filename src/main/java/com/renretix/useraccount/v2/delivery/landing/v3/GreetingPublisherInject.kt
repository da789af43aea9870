/*
 * Supplies the GreetingPublisher as a function object; nothing is fetched at construction, so the
 * Koin lookup happens only when invoke runs.
 */
package com.renretix.useraccount.v2.delivery.landing.v3

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.useraccount.v2.delivery.greeting.GreetingPublisher
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GreetingPublisherInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GreetingPublisher {
    /**
     * Uses the root scope with the stored qualifier and parameters.
     */
    override fun invoke(): GreetingPublisher = callbacks.getKoin()._scopeRegistry.rootScope.get(qualifier, parameters)
}
