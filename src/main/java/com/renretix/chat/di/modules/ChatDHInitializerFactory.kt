/*
 * Koin definition function that builds a ChatDHInitializer from chat configuration, app properties
 * and location data.
 */
package com.renretix.chat.di.modules

import com.renretix.chat.businesslogic.handlers.ChatConfigurations
import com.renretix.chat.data.manager.ChatDHInitializer
import com.renretix.commons.properties.AppProperties
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatDHInitializerFactory : Function2<Scope, DefinitionParameters, ChatDHInitializer> {
  /**
   * Registered as a single, so ChatManagerFactory and any other consumer receive this one
   * instance; the definition parameters are unused.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters) : ChatDHInitializer =
      ChatDHInitializer(scope.get<ChatConfigurations>(),
          scope.get<AppProperties>(),
          scope.get<LocationDataRepository>())
}
