/*
 * Provides LoggerProperties as a LoggerPropertiesImpl fed by the AppProperties binding, so it
 * depends on one being registered, such as the one AppPropertiesDefinition builds.
 */
package com.renretix.koin

import com.renretix.commons.properties.AppProperties
import com.renretix.global.properties.LoggerProperties
import com.renretix.global.properties.LoggerPropertiesImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoggerPropertiesDefinition : Function2<Scope, DefinitionParameters, LoggerProperties> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LoggerProperties = LoggerPropertiesImpl(
        appProperties = scope.get<AppProperties>()
    )
}
