/*
 * Provides JokerHandler from the Koin root scope as a Function0, so resolution can be put off
 * until first use.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks

import com.renretix.commons.flows.joker.JokerHandler
import com.renretix.di.ext.getKoin

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class JokerHandlerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<JokerHandler> {
    /**
     * The optional qualifier picks a named definition, and the optional parameters are handed to
     * that definition's factory.
     */
    override fun invoke(): JokerHandler =
        callbacks.getKoin()._scopeRegistry.rootScope.get<JokerHandler>(JokerHandler::class, qualifier, parameters)
}
