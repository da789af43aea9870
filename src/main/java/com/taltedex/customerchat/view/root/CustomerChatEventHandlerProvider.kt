/*
 * On every invocation, resolves the EventHandler from Koin's root scope, reached through the
 * component callbacks, passing the given qualifier and parameters. As a function type it can be
 * handed to lazy.
 */
package com.taltedex.customerchat.view.root

import android.content.ComponentCallbacks
import com.taltedex.customerchat.data.event.EventHandler
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class CustomerChatEventHandlerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> EventHandler {
    override fun invoke(): EventHandler {
        return callbacks.getKoin()
            ._scopeRegistry
            .rootScope
            .get(EventHandler::class, qualifier, parameters)
    }
}
