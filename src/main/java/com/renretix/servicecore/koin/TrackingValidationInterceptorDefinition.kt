/*
 * Builds a TrackingValidationInterceptor as a Koin definition from the app properties in the
 * scope.
 */
package com.renretix.servicecore.koin

import com.renretix.commons.properties.AppProperties
import com.renretix.servicecore.internal.interceptors.TrackingValidationInterceptor

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackingValidationInterceptorDefinition : (Scope, DefinitionParameters) -> TrackingValidationInterceptor {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TrackingValidationInterceptor {
        // The properties are passed positionally, so the constructor's first parameter must stay
        // AppProperties.
        return TrackingValidationInterceptor(
                scope.get<AppProperties>(),
        )
    }
}
