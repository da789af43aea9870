/*
 * Works as a lazy factory: each invoke does a fresh lookup with the stored qualifier and
 * parameters. The provider keeps no result itself, so whether the same instance comes back depends
 * on the Koin definition.
 */
package com.renretix.wallet.delivery.deeplinks

import android.content.ComponentCallbacks
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the navigation command from the root Koin scope of the given callbacks.
class NavigationCommandProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> NavigationCommandI {
    override fun invoke(): NavigationCommandI {
        val koin = callbacks.getKoin()
        // The root scope is read through the scope registry directly, so no narrower scope is
        // consulted.
        return koin._scopeRegistry.rootScope.get(NavigationCommandI::class, qualifier, parameters)
    }
}
