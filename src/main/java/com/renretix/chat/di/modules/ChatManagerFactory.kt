/*
 * Koin definition function that builds ChatManagerImpl from both chat initializers, app properties
 * and chat flags.
 */
package com.renretix.chat.di.modules

import com.renretix.chat.data.manager.ChatDHInitializer
import com.renretix.chat.data.manager.ChatInitializer
import com.renretix.chat.data.manager.chat.ChatManager
import com.renretix.chat.data.manager.chat.ChatManagerImpl
import com.renretix.chat.utils.ChatFlagsRepository
import com.renretix.commons.properties.AppProperties
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatManagerFactory : Function2<Scope, DefinitionParameters, ChatManager> {
  /**
   * Both initializers are singles, so this manager holds the same ChatInitializer instance that
   * each ChannelManagerImpl receives; the definition parameters are ignored.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters) : ChatManager =
      ChatManagerImpl(scope.get<ChatInitializer>(),
          scope.get<ChatDHInitializer>(),
          scope.get<AppProperties>(),
          scope.get<ChatFlagsRepository>())
}
