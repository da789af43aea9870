/*
 * Supplies a NavigationCommandI on demand as a Function0: each invoke looks up Koin through the
 * given component callbacks and resolves the instance with the stored qualifier and parameters.
 */
package com.renretix.shoplist.ui.onboarding

import android.content.ComponentCallbacks
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NavigationCommandInjection(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : Function0<NavigationCommandI> {
    override operator fun invoke(): NavigationCommandI {
        val koin = callbacks.getKoin()
        // Resolves from the root scope, so no narrower scope is consulted; qualifier and
        // parameters may both be null.
        return koin._scopeRegistry.rootScope.get(NavigationCommandI::class, qualifier, parameters)
    }
}
