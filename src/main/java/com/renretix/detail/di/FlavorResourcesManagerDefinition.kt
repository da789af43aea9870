/*
 * Builds the FlavorResourcesManager implementation, handing it the AppProperties resolved from the
 * same scope; UtilsModuleDefinition registers it as a factory, so each request gets a new
 * instance.
 */
package com.renretix.detail.di

import com.renretix.commons.properties.AppProperties
import com.renretix.detail.businesslogic.utils.FlavorResourcesManager
import com.renretix.detail.businesslogic.utils.FlavorResourcesManagerImp
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FlavorResourcesManagerDefinition : Function2<Scope, DefinitionParameters, FlavorResourcesManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FlavorResourcesManager {
        return FlavorResourcesManagerImp(
            appProperties = scope.get<AppProperties>(AppProperties::class, null, null)
        )
    }
}
