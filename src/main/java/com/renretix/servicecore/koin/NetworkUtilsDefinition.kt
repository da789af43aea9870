/*
 * Provides NetworkUtils built around a context resolved from the Koin scope, and ignores the
 * definition parameters.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.utils.NetworkUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NetworkUtilsDefinition : (Scope, DefinitionParameters) -> NetworkUtils {
    override fun invoke(scope: Scope, params: DefinitionParameters): NetworkUtils {
        return scope.run {
            NetworkUtils(context = get())
        }
    }
}
