/*
 * Provides FwfProperties as an FwfPropertiesImpl layered on AppProperties, so an AppProperties
 * binding must also be resolvable from this scope or its parents.
 */
package com.renretix.koin

import com.renretix.commons.properties.AppProperties
import com.renretix.fwf.FwfProperties
import com.renretix.global.properties.FwfPropertiesImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FwfPropertiesDefinition : Function2<Scope, DefinitionParameters, FwfProperties> {
    override fun invoke(scope: Scope, params: DefinitionParameters): FwfProperties = FwfPropertiesImpl(
        appProperties = scope.get<AppProperties>()
    )
}
