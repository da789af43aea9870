/*
 * Provides ServiceProperties as a ServicePropertiesImpl built with no arguments, so it pulls
 * nothing from the Koin scope and ignores the definition parameters.
 */
package com.renretix.koin

import com.renretix.global.properties.ServicePropertiesImpl
import com.renretix.servicecore.internal.core.ServiceProperties
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServicePropertiesDefinition : Function2<Scope, DefinitionParameters, ServiceProperties> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ServiceProperties = ServicePropertiesImpl()
}
