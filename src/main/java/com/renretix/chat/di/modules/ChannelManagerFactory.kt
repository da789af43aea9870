/*
 * Builds a ChannelManagerImpl around the ChatInitializer from the Koin scope, for use as a
 * definition function.
 */
package com.renretix.chat.di.modules

import com.renretix.chat.data.manager.ChatInitializer
import com.renretix.chat.data.manager.channel.ChannelManager
import com.renretix.chat.data.manager.channel.ChannelManagerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChannelManagerFactory : Function2<Scope, DefinitionParameters, ChannelManager> {
  /**
   * The parameters are ignored; ChannelManager is registered as a factory, so each lookup gets a
   * new manager sharing the single ChatInitializer.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters) : ChannelManager =
      ChannelManagerImpl(scope.get<ChatInitializer>())
}
