/*
 * Builds the ChatConfigurations instance for a Koin definition. It resolves AppProperties and
 * LocationDataRepository from the given scope and passes them to ChatConfigurationsImpl, ignoring
 * the definition parameters. Each get throws if its type has no definition.
 */
package com.renretix.chat.di.modules

import com.renretix.chat.businesslogic.handlers.ChatConfigurations
import com.renretix.chat.businesslogic.handlers.ChatConfigurationsImpl
import com.renretix.commons.properties.AppProperties
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleConfigurationsFactory : Function2<Scope, DefinitionParameters, ChatConfigurations> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ChatConfigurations =
        ChatConfigurationsImpl(
                scope.get<AppProperties>(),
                scope.get<LocationDataRepository>()
            )
}
