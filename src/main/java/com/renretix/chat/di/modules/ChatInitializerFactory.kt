/*
 * Koin definition function producing the ChatInitializer from chat configurations and an Android
 * Context.
 */
package com.renretix.chat.di.modules

import android.content.Context
import com.renretix.chat.businesslogic.handlers.ChatConfigurations
import com.renretix.chat.data.manager.ChatInitializer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatInitializerFactory : Function2<Scope, DefinitionParameters, ChatInitializer> {
  /**
   * As a single, this instance is shared by ChatManagerImpl and every ChannelManagerImpl built by
   * their factories.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters) : ChatInitializer =
      ChatInitializer(scope.get<ChatConfigurations>(), scope.get<Context>())
}
