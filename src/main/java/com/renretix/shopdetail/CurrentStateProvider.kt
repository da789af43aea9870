/*
 * Defers fetching CurrentState from the Koin root scope until invoke is called, which suits a lazy
 * property on an Android component.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks

import com.renretix.di.ext.getKoin
import com.renretix.models.models.shopping.CurrentState

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CurrentStateProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CurrentState> {
    /**
     * The lookup goes to the root scope, so the result is not bound to any screen's lifecycle.
     */
    override fun invoke(): CurrentState =
        callbacks.getKoin()._scopeRegistry.rootScope.get<CurrentState>(CurrentState::class, qualifier, parameters)
}
