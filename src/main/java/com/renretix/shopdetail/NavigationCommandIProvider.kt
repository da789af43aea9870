/*
 * Supplies NavigationCommandI from the Koin root scope through a Function0, so components
 * implementing ComponentCallbacks can inject it lazily instead of resolving it eagerly.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks

import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.ext.getKoin

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NavigationCommandIProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<NavigationCommandI> {
    /**
     * The lookup is made against the root scope, so the result is independent of any
     * lifecycle-bound scope.
     */
    override fun invoke(): NavigationCommandI =
        callbacks.getKoin()._scopeRegistry.rootScope.get<NavigationCommandI>(NavigationCommandI::class, qualifier, parameters)
}
