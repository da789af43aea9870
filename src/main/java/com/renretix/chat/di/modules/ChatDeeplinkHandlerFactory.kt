/*
 * Creates a ChatDeeplinkHandler that needs nothing from the scope.
 */
package com.renretix.chat.di.modules

import com.renretix.chat.deeplinks.ChatDeeplinkHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatDeeplinkHandlerFactory : Function2<Scope, DefinitionParameters, ChatDeeplinkHandler> {
  /**
   * Registered as a factory, so every lookup yields a fresh handler.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters) : ChatDeeplinkHandler =
      ChatDeeplinkHandler()
}
