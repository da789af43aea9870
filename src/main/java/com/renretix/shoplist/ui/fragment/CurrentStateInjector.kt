/*
 * Defers resolving the CurrentState dependency from Koin until this function object is invoked.
 */
package com.renretix.shoplist.ui.fragment

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.models.models.shopping.CurrentState
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The component is only used to find the Koin instance; qualifier and parameters may be null.
 */
class CurrentStateInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CurrentState> {
    /**
     * Each call repeats the root-scope lookup, so a factory definition yields a new CurrentState
     * every time.
     */
    override fun invoke(): CurrentState = callbacks.getKoin()._scopeRegistry.rootScope.get(CurrentState::class, qualifier, parameters)
}
