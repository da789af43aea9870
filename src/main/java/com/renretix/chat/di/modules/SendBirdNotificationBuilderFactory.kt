/*
 * Koin definition function that creates a SendBirdNotificationBuilder from an Android Context and
 * the app properties.
 */
package com.renretix.chat.di.modules

import android.content.Context
import com.renretix.chat.businesslogic.notifactions.SendBirdNotificationBuilder
import com.renretix.commons.properties.AppProperties
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendBirdNotificationBuilderFactory : Function2<Scope, DefinitionParameters,
    SendBirdNotificationBuilder> {
  /**
   * Both dependencies are looked up on every call because the binding is a factory; a failed
   * lookup throws before any builder exists.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters) :
      SendBirdNotificationBuilder = SendBirdNotificationBuilder(scope.get<Context>(),
      scope.get<AppProperties>())
}
