/*
 * Supplies NavigationCommandI on demand by resolving it from Koin's root scope with the optional
 * qualifier and parameters, in the same way as AppPropertiesProvider.
 */
package com.renretix.wallet.delivery.corporate

import android.content.ComponentCallbacks
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NavigationCommandProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> NavigationCommandI {
    /**
     * Resolved anew on each invoke, and nothing is cached.
     */
    override fun invoke(): NavigationCommandI =
        callbacks.getKoin()._scopeRegistry.rootScope.get(NavigationCommandI::class, qualifier, parameters)
}
