/*
 * Does the same thing as RootScopeLookup: each invoke resolves type Any from the root Koin scope
 * with the stored qualifier and parameters.
 */
package com.renretix.shoplist.alchemist.core.lifecycle

import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class RootScopeLookupAlt(
    private val component: PeyaKoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any {
    override fun invoke(): Any = component.getKoin()._scopeRegistry.rootScope.get(Any::class, qualifier, parameters)
}
