/*
 * Koin definition function that assembles ChatControllerImpl from five collaborators resolved from
 * the scope. ChatModuleDefinition registers it as a single, so these lookups run once, on first
 * request.
 */
package com.renretix.chat.di.modules

import com.renretix.chat.data.manager.ChatController
import com.renretix.chat.data.manager.ChatControllerImpl
import com.renretix.chat.data.manager.push.PushNotificationHandler
import com.renretix.chat.data.usecase.chat.ConnectUser
import com.renretix.chat.data.usecase.chat.RegisterPushNotificationFromOrder
import com.renretix.chat.data.usecase.chat.UpdateUser
import com.renretix.chat.services.repositories.channel.GetChannelRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatControllerFactory : Function2<Scope, DefinitionParameters, ChatController> {
  /**
   * Arguments are positional, so their order must match the ChatControllerImpl constructor; if any
   * type cannot be resolved, scope.get throws and no controller is built.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters) : ChatController =
      ChatControllerImpl(scope.get<ConnectUser>(),
          scope.get<UpdateUser>(),
          scope.get<PushNotificationHandler>(),
          scope.get<GetChannelRepo>(),
          scope.get<RegisterPushNotificationFromOrder>())
}
