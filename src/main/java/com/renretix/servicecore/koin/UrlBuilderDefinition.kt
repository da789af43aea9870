/*
 * Provides the UrlBuilder as a UrlBuilderImpl built from the AppProperties resolved out of the
 * Koin scope; the definition parameters are not used.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.utils.UrlBuilder
import com.renretix.servicecore.internal.utils.UrlBuilderImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UrlBuilderDefinition : (Scope, DefinitionParameters) -> UrlBuilder {
    override fun invoke(scope: Scope, params: DefinitionParameters): UrlBuilder {
        return scope.run {
            UrlBuilderImpl(appProperties = get())
        }
    }
}
