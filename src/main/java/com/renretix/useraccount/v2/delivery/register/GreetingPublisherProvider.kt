/*
 * Looks up a GreetingPublisher lazily through the Koin instance reached from a ComponentCallbacks,
 * passing the optional qualifier and parameters straight to get.
 */
package com.renretix.useraccount.v2.delivery.register

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.useraccount.v2.delivery.greeting.GreetingPublisher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * The result is typed as Any, so callers must cast it back to GreetingPublisher.
 */
class GreetingPublisherProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> DefinitionParameters)?
) : Function0<Any> {

    // Resolved from the root scope of the Koin instance
    override fun invoke(): Any {
        // Whether repeated calls return one shared instance or new ones depends on how
        // GreetingPublisher is defined in Koin, not on this class.
        return callbacks.getKoin().get<GreetingPublisher>(
                qualifier = qualifier,
                parameters = parameters
        )
    }
}
