/*
 * Wraps a Koin lookup as a no-argument function: each invoke asks the root scope registry of the
 * component's Koin for type Any, passing the stored qualifier and parameters.
 */
package com.renretix.shoplist.alchemist.core.lifecycle

import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves an instance from the root Koin scope of [component].
 */
internal class RootScopeLookup(
    private val component: PeyaKoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any {
    /**
     * Goes straight to the registry's root scope, so no narrower scope takes part.
     */
    override fun invoke(): Any = component.getKoin()._scopeRegistry.rootScope.get(Any::class, qualifier, parameters)
}
