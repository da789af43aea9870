/*
 * Defers resolving JokerViews from the Koin root scope until invoke, so it can back a lazy
 * property on an Android component.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks

import com.renretix.commons.flows.joker.JokerViews
import com.renretix.di.ext.getKoin

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class JokerViewsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<JokerViews> {
    /**
     * A missing definition fails here at call time, not when the provider is created.
     */
    override fun invoke(): JokerViews =
        callbacks.getKoin()._scopeRegistry.rootScope.get<JokerViews>(JokerViews::class, qualifier, parameters)
}
